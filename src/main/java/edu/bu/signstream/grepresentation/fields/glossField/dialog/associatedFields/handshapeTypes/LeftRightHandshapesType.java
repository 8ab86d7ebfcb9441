/*
 * The three ways the two hands of a sign can relate in handshape. Each constant carries the label
 * that its toString returns.
 */
package edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields.handshapeTypes;

public enum LeftRightHandshapesType {
	SAME("Same L/R"), ALT("Alternating L/R"), DIFF("Diff't L/R");

	/**
	 * Returns the display label rather than the constant name. Use name() where the constant's
	 * identifier is needed.
	 */
	public String toString() {
		return val;
	}

	/**
	 * The display label, set once by the constructor.
	 */
	String val = "";

	private LeftRightHandshapesType(String val) {
		this.val = val;
	}
}
