/*
 * Wraps a GlossField and returns it typed by casting the field held in FieldWrapper.
 */
package edu.bu.signstream.grepresentation.fields.glossField;

import edu.bu.signstream.grepresentation.fields.FieldWrapper;

/**
 * The wrapper of a gloss tier.
 */
public class GlossFieldWrapper extends FieldWrapper {

	public GlossFieldWrapper(GlossField field) {
		super(field);
	}

	public GlossField getGlossField() {
		return (GlossField) getField();
	}
}
