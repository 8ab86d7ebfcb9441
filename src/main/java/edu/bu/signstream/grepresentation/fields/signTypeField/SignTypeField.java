/*
 * A Field subclass with no behaviour of its own; FieldsFactory tests for its class to send
 * entities down the sign type branch when loading.
 */
package edu.bu.signstream.grepresentation.fields.signTypeField;

import edu.bu.signstream.grepresentation.fields.Field;
import edu.bu.signstream.grepresentation.view.main.SignStreamSegmentPanel;

/**
 * A sign type field (RSGN or LSGN), holding sign type entities.
 */
public class SignTypeField extends Field {

	public SignTypeField(String fieldID, String code, String name, SignStreamSegmentPanel panel) {
		super(fieldID, code, name, panel);
	}
}
