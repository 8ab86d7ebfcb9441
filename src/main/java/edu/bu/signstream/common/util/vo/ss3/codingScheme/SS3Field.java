/*
 * Immutable description of one scheme field, plus a list of values that addValue fills while the
 * scheme is read. Lookups scan the values in insertion order.
 */
package edu.bu.signstream.common.util.vo.ss3.codingScheme;

import java.awt.Color;
import java.util.ArrayList;

/**
 * A field (tier) of the coding scheme: its ID, its code such as RGLS, its name and label, its
 * colour and its values.
 */
public class SS3Field {

	private final String id;
	private final String code;
	private final String name;
	private final String label;
	private final Color color;
	private final ArrayList<SS3FieldValue> values = new ArrayList<SS3FieldValue>();

	public SS3Field(String id, String code, String name, String label, Color color) {
		this.id = id;
		this.code = code;
		this.name = name;
		this.label = label;
		this.color = color;
	}

	public String getId() {
		return id;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	/**
	 * Returns the label, or the name when the field has no label.
	 */
	public String getLabelOrName() {
		// A field read without a label attribute falls back to its name here.
		return label == null || label.isEmpty() ? name : label;
	}

	public Color getColor() {
		return color;
	}

	public ArrayList<SS3FieldValue> getValues() {
		// Returns the live list, so changes made through it change the field.
		return values;
	}

	public void addValue(SS3FieldValue value) {
		values.add(value);
	}

	/**
	 * Returns the value with this ID, or null.
	 */
	public SS3FieldValue getFieldValue(String valueID) {
		for (SS3FieldValue value : values) {
			// The first value with the ID wins; a null valueID matches nothing.
			if (value.getId().equals(valueID)) {
				return value;
			}
		}
		return null;
	}
}
