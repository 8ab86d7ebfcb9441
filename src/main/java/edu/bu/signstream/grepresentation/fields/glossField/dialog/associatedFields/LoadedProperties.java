/*
 * Records the values of the gloss edit dialog at the time a gloss is loaded, so that later edits
 * can be told apart from the original. The record holds a gloss string, sign class flags, hand
 * flags, four same/different combo choices and a handshape list per hand. The list setters copy
 * their argument, so the record stays fixed however the dialog's lists change afterwards, and
 * reset returns every value to its starting state.
 */
package edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields;

import edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields.handshapeTypes.LeftRightHandshapesType;
import edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields.handshapeTypes.StartEndHandshapesType;
import edu.bu.signstream.grepresentation.fields.handShapeField.dialogs.HandShapeImage;

import java.util.ArrayList;

/**
 * The values of the gloss edit dialog as they were loaded, which isChanged compares the current
 * values with. The handshape lists are copies, so later edits of the dialog's lists do not reach
 * them.
 */
public class LoadedProperties {

	/**
	 * Starts as an empty string rather than null.
	 */
	private String gloss = "";
	/**
	 * One flag per sign class. Nothing here keeps them exclusive, so several can be true at once
	 * if they are set that way.
	 */
	private boolean fingerspelled = false;
	private boolean loan = false;
	private boolean number = false;
	private boolean lexical = false;
	private boolean classifier = false;
	private boolean gesture = false;
	private boolean nameSign = false;
	/**
	 * Hand-related flags, kept next to the sign class flags and cleared with them by reset.
	 */
	private boolean twoHanded = false;
	private boolean markedNumberOfHands = false;
	private boolean passiveBaseArm = false;
	private boolean oneFrameGloss = false;
	/**
	 * Null means that no combo choice was loaded.
	 */
	private StartEndHandshapesType sameDifStartEndHandshapes = null;
	private LeftRightHandshapesType sameDifLeftRightHandshapes = null;
	/**
	 * The L and R variants hold separate start/end choices for the left and right hand, apart from
	 * the unsuffixed one.
	 */
	private StartEndHandshapesType sameDifStartEndHandshapesL = null;
	private StartEndHandshapesType sameDifStartEndHandshapesR = null;
	/**
	 * Start as empty lists, so the getters return a list even before anything is loaded.
	 */
	private ArrayList<HandShapeImage> rightHandSelectedHandshapes = new ArrayList<HandShapeImage>();
	private ArrayList<HandShapeImage> leftHandSelectedHandshapes = new ArrayList<HandShapeImage>();

	/**
	 * Clears every value: an empty gloss, false flags, no combo choices and empty handshape lists.
	 */
	public void reset() {
		gloss = "";
		fingerspelled = false;
		loan = false;
		number = false;
		lexical = false;
		classifier = false;
		gesture = false;
		nameSign = false;
		twoHanded = false;
		markedNumberOfHands = false;
		passiveBaseArm = false;
		oneFrameGloss = false;
		sameDifStartEndHandshapes = null;
		sameDifLeftRightHandshapes = null;
		sameDifStartEndHandshapesL = null;
		sameDifStartEndHandshapesR = null;
		// New lists replace the old ones instead of clearing them, so a list obtained from a
		// getter before reset keeps the earlier values.
		rightHandSelectedHandshapes = new ArrayList<HandShapeImage>();
		leftHandSelectedHandshapes = new ArrayList<HandShapeImage>();
	}

	public String getGloss() {
		return gloss;
	}

	public void setGloss(String gloss) {
		this.gloss = gloss;
	}

	public boolean isFingerspelled() {
		return fingerspelled;
	}

	public void setFingerspelled(boolean fingerspelled) {
		this.fingerspelled = fingerspelled;
	}

	public boolean isLoan() {
		return loan;
	}

	public void setLoan(boolean loan) {
		this.loan = loan;
	}

	public boolean isNumber() {
		return number;
	}

	public void setNumber(boolean number) {
		this.number = number;
	}

	public boolean isLexical() {
		return lexical;
	}

	public void setLexical(boolean lexical) {
		this.lexical = lexical;
	}

	public boolean isClassifier() {
		return classifier;
	}

	public void setClassifier(boolean classifier) {
		this.classifier = classifier;
	}

	public boolean isGesture() {
		return gesture;
	}

	public void setGesture(boolean gesture) {
		this.gesture = gesture;
	}

	public boolean isNameSign() {
		return nameSign;
	}

	public void setNameSign(boolean nameSign) {
		this.nameSign = nameSign;
	}

	public boolean isTwoHanded() {
		return twoHanded;
	}

	public void setTwoHanded(boolean twoHanded) {
		this.twoHanded = twoHanded;
	}

	public boolean isMarkedNumberOfHands() {
		return markedNumberOfHands;
	}

	public void setMarkedNumberOfHands(boolean markedNumberOfHands) {
		this.markedNumberOfHands = markedNumberOfHands;
	}

	public boolean isPassiveBaseArm() {
		return passiveBaseArm;
	}

	public void setPassiveBaseArm(boolean passiveBaseArm) {
		this.passiveBaseArm = passiveBaseArm;
	}

	public void setOneFrameGloss(boolean oneFrameGloss) {
		this.oneFrameGloss = oneFrameGloss;
	}

	public StartEndHandshapesType getSameDifStartEndHandshapes() {
		return sameDifStartEndHandshapes;
	}

	public void setSameDifStartEndHandshapes(StartEndHandshapesType type) {
		this.sameDifStartEndHandshapes = type;
	}

	public LeftRightHandshapesType getSameDIfferentLeftRightHandshapes() {
		return sameDifLeftRightHandshapes;
	}

	public void setSameDIfferentLeftRightHandshapes(LeftRightHandshapesType type) {
		this.sameDifLeftRightHandshapes = type;
	}

	public StartEndHandshapesType getSameDifStartEndHandshapesL() {
		return sameDifStartEndHandshapesL;
	}

	public void setSameDifStartEndHandshapesL(StartEndHandshapesType type) {
		this.sameDifStartEndHandshapesL = type;
	}

	public StartEndHandshapesType getSameDifStartEndHandshapesR() {
		return sameDifStartEndHandshapesR;
	}

	public void setSameDifStartEndHandshapesR(StartEndHandshapesType type) {
		this.sameDifStartEndHandshapesR = type;
	}

	/**
	 * Returns the right hand handshapes as loaded.
	 */
	public ArrayList<HandShapeImage> getRightHandSelectedHandshapes() {
		// Returns the stored copy itself, so changing it changes the record.
		return rightHandSelectedHandshapes;
	}

	/**
	 * Stores a copy of the given right hand handshapes.
	 */
	public void setRightHandSelectedHandshapes(ArrayList<HandShapeImage> list) {
		// A shallow copy: the HandShapeImage objects are shared with the given list, and a null
		// list throws NullPointerException.
		this.rightHandSelectedHandshapes = new ArrayList<HandShapeImage>(list);
	}

	/**
	 * Returns the left hand handshapes as loaded.
	 */
	public ArrayList<HandShapeImage> getLeftHandSelectedHandshapes() {
		return leftHandSelectedHandshapes;
	}

	/**
	 * Stores a copy of the given left hand handshapes.
	 */
	public void setLeftHandSelectedHandshapes(ArrayList<HandShapeImage> list) {
		// Shallow copy like the right hand setter; the image objects are shared.
		this.leftHandSelectedHandshapes = new ArrayList<HandShapeImage>(list);
	}
}
