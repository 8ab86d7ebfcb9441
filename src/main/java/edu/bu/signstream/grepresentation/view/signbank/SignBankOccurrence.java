/*
 * Stores one occurrence as a map from names to values, and its typed getters and setters are thin
 * views over fixed attribute names. SignBankCollection fills the map with every XML attribute
 * except id. SignBankWriter writes the map back in its order and skips null values, so an
 * attribute that no getter knows still survives a round trip. The file name ties the occurrence to
 * the one file it will be written to.
 */
package edu.bu.signstream.grepresentation.view.signbank;

import java.util.LinkedHashMap;

/**
 * One recorded occurrence of a sign bank variant: its sign type, hands and handshapes, and the
 * sign bank file it came from. The values are kept as the strings of the file's attributes, with
 * flags as "T" or "F"; a missing value is null.
 */
public class SignBankOccurrence {

	private final SignBankVariant parentVariant;
	private final String occurrenceID;
	/**
	 * Set by the reader after construction; an occurrence whose file name is null is written to
	 * neither file.
	 */
	private String resourceFileName;
	/**
	 * Insertion-ordered, so a written element keeps the attribute order of its source; putting a
	 * name that already exists keeps its position.
	 */
	private final LinkedHashMap<String, String> attributes = new LinkedHashMap<String, String>();

	/**
	 * Creates an empty occurrence of the variant.
	 */
	public SignBankOccurrence(SignBankVariant parentVariant, String occurrenceID) {
		this.parentVariant = parentVariant;
		this.occurrenceID = occurrenceID;
	}

	/**
	 * Returns the variant this occurrence belongs to.
	 */
	public SignBankVariant getParentVariant() {
		return parentVariant;
	}

	/**
	 * Returns the ID of this occurrence.
	 */
	public String getOccurrenceID() {
		return occurrenceID;
	}

	/**
	 * Returns the name of the sign bank file this occurrence came from.
	 */
	public String getSIgnBankResourceFileName() {
		return resourceFileName;
	}

	/**
	 * Sets the name of the sign bank file this occurrence belongs to.
	 */
	public void setSignBankResourceFileName(String name) {
		resourceFileName = name;
	}

	/**
	 * Returns the values by attribute name, in the order they were set.
	 */
	public LinkedHashMap<String, String> getAttributes() {
		return attributes;
	}

	public String getDomStartHS() {
		// Null when the source element had no domStartHS attribute and it was never set; the other
		// handshape getters follow the same rule.
		return attributes.get("domStartHS");
	}

	public void setDomStartHS(String label) {
		// Putting null keeps the key, but the writer then leaves the attribute out.
		attributes.put("domStartHS", label);
	}

	public String getNondomStartHS() {
		return attributes.get("nondomStartHS");
	}

	public void setNondomStartHS(String label) {
		attributes.put("nondomStartHS", label);
	}

	public String getDomEndHS() {
		return attributes.get("domEndHS");
	}

	public void setDomEndHS(String label) {
		attributes.put("domEndHS", label);
	}

	public String getNondomEndHS() {
		return attributes.get("nondomEndHS");
	}

	public void setNondomEndHS(String label) {
		attributes.put("nondomEndHS", label);
	}

	/**
	 * Returns "SAME" or "DIFFERENT" for the left and right handshapes.
	 */
	public String getLeftRightHS() {
		return attributes.get("leftRightHS");
	}

	public void setLeftRightHS(String value) {
		attributes.put("leftRightHS", value);
	}

	/**
	 * Returns "SAME" or "DIFFERENT" for the start and end handshapes of both hands, or an empty
	 * string when the hands differ.
	 */
	public String getStartEndHS() {
		return attributes.get("startEndHS");
	}

	public void setStartEndHS(String value) {
		attributes.put("startEndHS", value);
	}

	public String getStartEndLeftHS() {
		return attributes.get("startEndLeftHS");
	}

	public void setStartEndLeftHS(String value) {
		attributes.put("startEndLeftHS", value);
	}

	public String getStartEndRightHS() {
		return attributes.get("startEndRightHS");
	}

	public void setStartEndRightHS(String value) {
		attributes.put("startEndRightHS", value);
	}

	/**
	 * Returns the sign type, such as "LEXICAL" or "NUMBER".
	 */
	public String getSignType() {
		return attributes.get("signType");
	}

	public void setSignType(String signType) {
		attributes.put("signType", signType);
	}

	/**
	 * Readable only through getAttributes().
	 */
	public void setParticipant(String participant) {
		attributes.put("participant", participant);
	}

	/**
	 * Returns true when the two-handed flag is "T".
	 */
	public boolean isTwoHanded() {
		// Anything other than exactly "T", including null, a lowercase "t" or "F", gives false.
		return "T".equals(attributes.get("twoHanded"));
	}

	/**
	 * Sets the two-handed flag, "T" or "F".
	 */
	public void setTwoHanded(String flag) {
		attributes.put("twoHanded", flag);
	}

	/**
	 * Returns true when the marked-hands flag is "T".
	 */
	public boolean isMarkedHands() {
		// Same rule as isTwoHanded: only the exact string "T" counts.
		return "T".equals(attributes.get("markedHands"));
	}

	/**
	 * Sets the marked-hands flag, "T" or "F".
	 */
	public void setMarkedHands(String flag) {
		attributes.put("markedHands", flag);
	}

	/**
	 * Returns true when the passive-base-arm flag is "T".
	 */
	public boolean isPassiveBaseArm() {
		return "T".equals(attributes.get("passiveBaseArm"));
	}

	/**
	 * Sets the passive-base-arm flag, "T" or "F".
	 */
	public void setPassiveBaseArm(String flag) {
		attributes.put("passiveBaseArm", flag);
	}
}
