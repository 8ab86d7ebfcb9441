/*
 * Wraps a hand tier's field; the constructor takes only a NonManualField, so the wrapped field
 * holds chained entities.
 */
package edu.bu.signstream.grepresentation.fields.rightLeftField;

import edu.bu.signstream.grepresentation.fields.FieldWrapper;
import edu.bu.signstream.grepresentation.fields.nonManualField.NonManualField;

/**
 * The wrapper of a hand tier (RHND or LHND), whose field holds chained hand entities.
 */
public class RightLeftHandFieldWrapper extends FieldWrapper {

	public RightLeftHandFieldWrapper(NonManualField field) {
		super(field);
	}
}
