/*
 * Immutable value of a coding scheme field. Handshape matching compares its label, and a non-empty
 * iid lets getFieldImg list it as having an image.
 */
package edu.bu.signstream.common.util.vo.ss3.codingScheme;

/**
 * One value of a coding scheme field: its ID, the ID of its image and its label. Handshape labels
 * are the names that the sign bank uses.
 */
public class SS3FieldValue {

	private final String id;
	private final String iid;
	private final String label;

	public SS3FieldValue(String id, String iid, String label) {
		this.id = id;
		this.iid = iid;
		this.label = label;
	}

	public String getId() {
		return id;
	}

	public String getIid() {
		return iid;
	}

	public String getLabel() {
		return label;
	}
}
