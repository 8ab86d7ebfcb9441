/*
 * Wraps a handshape tier's field and hands it back with its own type.
 */
package edu.bu.signstream.grepresentation.fields.handShapeField;

import edu.bu.signstream.grepresentation.fields.FieldWrapper;

/**
 * The wrapper of a hand shape tier.
 */
public class HandShapeFieldWrapper extends FieldWrapper {

	public HandShapeFieldWrapper(HandShapeField field) {
		super(field);
	}

	/**
	 * The cast holds for the field passed to the constructor, which accepts only a HandShapeField.
	 */
	public HandShapeField getHandShapeField() {
		return (HandShapeField) getField();
	}
}
