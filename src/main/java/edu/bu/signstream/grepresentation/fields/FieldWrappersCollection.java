/*
 * Searches a list of wrappers in order for the first one whose field matches an ID or a code, and
 * returns null when none does.
 */
package edu.bu.signstream.grepresentation.fields;

import java.util.ArrayList;

/**
 * The field wrappers of one segment, looked up by field ID or code.
 */
public class FieldWrappersCollection {

	private final ArrayList<FieldWrapper> wrappers;

	public FieldWrappersCollection(ArrayList<FieldWrapper> wrappers) {
		// Keeps the given list itself, so later changes to that list show up in lookups.
		this.wrappers = wrappers;
	}

	public ArrayList<FieldWrapper> getFieldWrappers() {
		return wrappers;
	}

	/**
	 * Returns the wrapper whose field has this ID, or null.
	 */
	public FieldWrapper getFieldWrapperWithFieldID(String fieldID) {
		for (FieldWrapper wrapper : wrappers) {
			// equals is called on the field's ID, so a null argument matches nothing and the
			// method returns null.
			if (wrapper.getField().getFieldID().equals(fieldID)) {
				return wrapper;
			}
		}
		return null;
	}

	/**
	 * Returns the wrapper whose field has this code, or null.
	 */
	public FieldWrapper getFieldWrapper(String fieldCode) {
		for (FieldWrapper wrapper : wrappers) {
			if (wrapper.getField().getCode().equals(fieldCode)) {
				return wrapper;
			}
		}
		return null;
	}
}
