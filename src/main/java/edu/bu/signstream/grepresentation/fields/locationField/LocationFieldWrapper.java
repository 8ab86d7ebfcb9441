/*
 * Wraps a location tier's field; it takes any Field and has no typed getter, so the field comes
 * back as a plain Field through getField.
 */
package edu.bu.signstream.grepresentation.fields.locationField;

import edu.bu.signstream.grepresentation.fields.Field;
import edu.bu.signstream.grepresentation.fields.FieldWrapper;

/**
 * The wrapper of a location tier (RLOC or LLOC).
 */
public class LocationFieldWrapper extends FieldWrapper {

	public LocationFieldWrapper(Field field) {
		super(field);
	}
}
