/*
 * Two choices, same or different start and end handshapes, each shown by its label through
 * toString.
 */
package edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields.handshapeTypes;

public enum StartEndHandshapesType {
	SAME("Same START/END"), DIFF("Diff't START/END");

	public String toString() {
		return val;
	}

	String val = "";

	private StartEndHandshapesType(String val) {
		this.val = val;
	}
}
