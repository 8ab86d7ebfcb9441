/*
 * Wraps a SignTypeField so that FieldsFactory can give sign type tiers their own wrapper class.
 */
package edu.bu.signstream.grepresentation.fields.signTypeField;

import edu.bu.signstream.grepresentation.fields.FieldWrapper;

/**
 * The wrapper of a sign type tier.
 */
public class SignTypeFieldWrapper extends FieldWrapper {

	public SignTypeFieldWrapper(SignTypeField field) {
		super(field);
	}
}
