/*
 * Holds the classification choices of the gloss edit dialog for one text event as plain settable
 * values, starting from fixed defaults.
 */
package edu.bu.signstream.grepresentation.fields.glossField;

import edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields.handshapeTypes.StartEndHandshapesType;

/**
 * The classification of a gloss text event as last saved by the gloss edit dialog. The sign
 * classification codes are 0 fingerspelled, 1 loan, 2 lexical, 3 classifier, 4 gesture and
 * 5 number.
 */
public class GlossClassifications {

	/**
	 * -1 lies outside the codes 0 to 5 listed above, so it marks that no sign classification has
	 * been set.
	 */
	private int signClassifications = -1;
	/**
	 * The four flags start false.
	 */
	private boolean nameSign;
	private boolean oneFrameGloss;
	private boolean passiveBaseArm;
	private boolean markedNumberOfHands;
	/**
	 * Defaults are one hand, same handshapes, and SAME for the start and end handshapes of both
	 * the dominant and the nondominant hand.
	 */
	private int numberOfHands = 1;
	private boolean sameHandshapes = true;
	private StartEndHandshapesType domHandShapesSameDifferent = StartEndHandshapesType.SAME;
	private StartEndHandshapesType nondomHandShapesSameDifferent = StartEndHandshapesType.SAME;

	public void setSignClassifications(int code) {
		this.signClassifications = code;
	}

	public void setNameSign(boolean nameSign) {
		this.nameSign = nameSign;
	}

	public void setOneFrameGloss(boolean oneFrameGloss) {
		this.oneFrameGloss = oneFrameGloss;
	}

	public void setPassiveBaseArm(boolean passiveBaseArm) {
		this.passiveBaseArm = passiveBaseArm;
	}

	public void setMarkedNamberOfHands(boolean marked) {
		this.markedNumberOfHands = marked;
	}

	public void setNumberOfHands(int numberOfHands) {
		this.numberOfHands = numberOfHands;
	}

	public void setSameHandshapes(boolean sameHandshapes) {
		this.sameHandshapes = sameHandshapes;
	}

	public void setDomHandShapesSameDIfferent(StartEndHandshapesType type) {
		this.domHandShapesSameDifferent = type;
	}

	public void setNondomHandShapesSameDIfferent(StartEndHandshapesType type) {
		this.nondomHandShapesSameDifferent = type;
	}
}
