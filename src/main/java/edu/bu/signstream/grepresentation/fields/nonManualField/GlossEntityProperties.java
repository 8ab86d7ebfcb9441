/*
 * Keeps gloss properties as string entries in an insertion-ordered map, read and written through
 * typed helpers. Booleans go in as "true" or "false" and come back through parseBoolean, so an
 * absent key reads false. The sign type is one key that each setter overwrites, so a gloss has at
 * most one. Location info is a separate field and is not part of the map.
 */
package edu.bu.signstream.grepresentation.fields.nonManualField;

import edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields.locations.LocationInfo;

import java.util.LinkedHashMap;

/**
 * The stored properties of a gloss: its sign type, handedness, handshape classification and sign
 * bank tags. They are kept as named text values, which the database stores as they are. The
 * location info and whether two-handed may be chosen are worked out anew at each load.
 */
public class GlossEntityProperties {

	/**
	 * Values of the three start/end keys; the LR constants are values of the two-handed
	 * classification key.
	 */
	public static final String SAME_START_END_HANDSHAPE = "SAME_START_END";
	public static final String DIFFERENT_START_END_HANDSHAPE = "DIFFERENT_START_END";
	public static final String SAME_HANDSHAPES_LR = "SAME_LR";
	public static final String DIFFERENT_HANDSHAPES_LR = "DIFFERENT_LR";
	public static final String ALTERNATING_SAME_HANDSHAPES_LR = "ALTERNATING_SAME_LR";

	private static final String CLASSIFIER = "classifier";
	private static final String START_END = "startEndHandshape";
	private static final String START_END_LEFT = "startEndHandshapeLeftHand";
	private static final String START_END_RIGHT = "startEndHandshapeRightHand";
	private static final String LEFT_RIGHT = "twoHandedHandshapesClassification";

	/**
	 * LinkedHashMap keeps the order in which keys were first added, and putting an existing key
	 * again keeps its place, so the three start/end keys set in the constructor stay first unless
	 * they are removed through the live map.
	 */
	private final LinkedHashMap<String, String> values = new LinkedHashMap<String, String>();
	private LocationInfo locationInfo = new LocationInfo();
	private boolean twoHandedEnabled = true;

	public GlossEntityProperties() {
		// Fresh properties start with all three start/end values set to same and with no
		// classification or sign type.
		clearHandshapeInformation();
	}

	/**
	 * Returns the live map of stored values, keyed by property name.
	 */
	public LinkedHashMap<String, String> getValues() {
		return values;
	}

	private boolean is(String name) {
		// parseBoolean is false for null and for any text other than "true" in any case, so a
		// missing or odd entry counts as false.
		return Boolean.parseBoolean(values.get(name));
	}

	private void set(String name, Object value) {
		// Null removes the key instead of storing it; false is stored as "false", so the key stays
		// present.
		if (value == null) {
			values.remove(name);
		} else {
			values.put(name, value.toString());
		}
	}

	public boolean isTwoHanded() {
		return is("twoHanded");
	}

	public void setTwoHanded(boolean twoHanded) {
		set("twoHanded", twoHanded);
	}

	/**
	 * Stores the hand text as given under "dominantHand"; null removes it.
	 */
	public void setDominamtHand(String hand) {
		set("dominantHand", hand);
	}

	public void setOnehandedSignHand(String hand) {
		set("onehandedSignHand", hand);
	}

	public boolean isOneFrameGloss() {
		return is("oneFrameGloss");
	}

	public void setOneFrameGloss(boolean oneFrameGloss) {
		set("oneFrameGloss", oneFrameGloss);
	}

	/**
	 * Returns the stored sign type (FINGERSPELLED, LOAN, NUMBER, LEXICAL, CLASSIFIER or GESTURE),
	 * or null while none is stored.
	 */
	public String getClassifier() {
		// Null until a sign type is set; no setter here removes it once it is set.
		return values.get(CLASSIFIER);
	}

	public boolean isFingerspelled() {
		// Each check compares the stored text exactly, so a lower-case "fingerspelled" matches
		// none of them.
		return "FINGERSPELLED".equals(getClassifier());
	}

	public void setFingerspelled() {
		set(CLASSIFIER, "FINGERSPELLED");
	}

	public boolean isLoan() {
		return "LOAN".equals(getClassifier());
	}

	public void setLoan() {
		set(CLASSIFIER, "LOAN");
	}

	public boolean isNumber() {
		return "NUMBER".equals(getClassifier());
	}

	public void setNumber() {
		set(CLASSIFIER, "NUMBER");
	}

	public boolean isLexical() {
		return "LEXICAL".equals(getClassifier());
	}

	public void setLexical() {
		set(CLASSIFIER, "LEXICAL");
	}

	public boolean isClassifier() {
		return "CLASSIFIER".equals(getClassifier());
	}

	public void setClassifier() {
		set(CLASSIFIER, "CLASSIFIER");
	}

	public boolean isGesture() {
		return "GESTURE".equals(getClassifier());
	}

	public void setGesture() {
		set(CLASSIFIER, "GESTURE");
	}

	public boolean isNameSign() {
		return is("nameSign");
	}

	public void setNameSign(boolean nameSign) {
		set("nameSign", nameSign);
	}

	public boolean isMarkedNumberOfHands() {
		return is("markedNumberOfHands");
	}

	public void setMarkedNumberOfHands(boolean marked) {
		set("markedNumberOfHands", marked);
	}

	public boolean isPassiveBaseArm() {
		return is("passiveBaseArm");
	}

	public void setPassiveBaseArm(boolean passiveBaseArm) {
		set("passiveBaseArm", passiveBaseArm);
	}

	public String getStartEndHandshape() {
		return values.get(START_END);
	}

	public void setStartEndHandshape(String value) {
		set(START_END, value);
	}

	public String getStartEndHandshapeLeftHand() {
		return values.get(START_END_LEFT);
	}

	public void setStartEndHandshapeLeftHand(String value) {
		set(START_END_LEFT, value);
	}

	public String getStartEndHandshapeRightHand() {
		return values.get(START_END_RIGHT);
	}

	public void setStartEndHandshapeRightHand(String value) {
		set(START_END_RIGHT, value);
	}

	/**
	 * Returns SAME_HANDSHAPES_LR, ALTERNATING_SAME_HANDSHAPES_LR, DIFFERENT_HANDSHAPES_LR, or null
	 * while unset.
	 */
	public String getTwoHandedHandshapesClassification() {
		return values.get(LEFT_RIGHT);
	}

	public void setTwoHandedHandshapesClassification(String value) {
		set(LEFT_RIGHT, value);
	}

	/**
	 * Unsets the left/right classification and sets the three start/end values back to same.
	 */
	public void clearHandshapeInformation() {
		// Removing the key is the same as set(LEFT_RIGHT, null); the start/end keys are
		// overwritten in place and keep their map positions.
		values.remove(LEFT_RIGHT);
		set(START_END, SAME_START_END_HANDSHAPE);
		set(START_END_LEFT, SAME_START_END_HANDSHAPE);
		set(START_END_RIGHT, SAME_START_END_HANDSHAPE);
	}

	public void setTwoHandedEnabled(boolean twoHandedEnabled) {
		this.twoHandedEnabled = twoHandedEnabled;
	}

	/**
	 * Returns the location info, which is never null.
	 */
	public LocationInfo getLocationInfo() {
		return locationInfo;
	}

	public void setLocationInfo(LocationInfo locationInfo) {
		this.locationInfo = locationInfo;
	}

	public void setVerifiedFromSignBank(boolean verified) {
		set("verifiedFromSignBank", verified);
	}

	/**
	 * The source, main gloss, variant and occurrence IDs are plain text entries, and null removes
	 * an entry.
	 */
	public void setSourceResource(String resourceFileName) {
		set("sourceResource", resourceFileName);
	}

	public void setMainGlossID(String id) {
		set("mainGlossID", id);
	}

	public void setVariantID(String id) {
		set("variantID", id);
	}

	public void setOccurrenceID(String id) {
		set("occurrenceID", id);
	}

	public void setDifferingFromOccurrence(boolean differing) {
		set("differingFromOccurrence", differing);
	}
}
