/*
 * Maps glosses to sign types for the sign type tier, using stored properties first and the gloss
 * text otherwise; toString gives the lower-case label.
 */
package edu.bu.signstream.grepresentation.fields.signTypeField;

import edu.bu.signstream.grepresentation.fields.glossField.GlossChainedEventsEntity;
import edu.bu.signstream.grepresentation.fields.nonManualField.GlossEntityProperties;

/**
 * The kinds of sign that the sign type tier shows. The names are those that gloss properties
 * store as their sign type.
 */
public enum SignType {

	FINGERSPELLED("fingerspelled"), LOAN("loan"), LEXICAL("lexical"), CLASSIFIER("classifier"), GESTURE("gesture"), NUMBER("number");

	private final String label;

	SignType(String label) {
		this.label = label;
	}

	@Override
	public String toString() {
		return label;
	}

	/**
	 * Returns the sign type with this name, or null.
	 */
	public static SignType fromName(String name) {
		for (SignType type : values()) {
			// Matches the upper-case constant name, not the label, so "LOAN" finds LOAN and "loan"
			// gives null.
			if (type.name().equals(name)) {
				return type;
			}
		}
		return null;
	}

	/**
	 * Returns the sign type stored in the gloss's properties, or else in its other-hand gloss's
	 * properties. Without a stored type it is read from the gloss text: "fs-" is fingerspelled,
	 * "#" a loan, "CL" ending the text or followed by "-", "_" or ":" a classifier, a double-quoted text a gesture,
	 * and anything else lexical.
	 */
	public static SignType getSignTypeFromGloss(GlossChainedEventsEntity gloss) {
		GlossEntityProperties properties = gloss.getGlossEntityProperties();
		// Switches to the dependent gloss's properties only when this gloss stores no type.
		if (properties.getClassifier() == null && gloss.getDependentGlossEntity() != null) {
			properties = gloss.getDependentGlossEntity().getGlossEntityProperties();
		}
		if (properties.getClassifier() != null) {
			// A stored text that names no constant gives null here, with no fallback to the gloss
			// text.
			return fromName(properties.getClassifier());
		}
		String text = gloss.getText();
		// Order matters: "fs-CL" is fingerspelled because "fs-" is checked first.
		if (text.contains("fs-")) {
			return FINGERSPELLED;
		} else if (text.contains("#")) {
			return LOAN;
		} else if (text.matches(".*CL([-_:].*)?$")) {
			return CLASSIFIER;
		} else if (text.matches(".*\".+\".*")) {
			return GESTURE;
		}
		return LEXICAL;
	}
}
