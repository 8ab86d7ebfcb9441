/*
 * Represents one variant under its main gloss and owns its occurrences, keyed by ID in reading
 * order. The default occurrence is held only as an ID, taken from the variant element's occurrence
 * attribute, and is looked up on each call.
 */
package edu.bu.signstream.grepresentation.view.signbank;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * A variant of a sign bank main gloss with its occurrences, keyed by occurrence ID. One of them
 * is the default occurrence.
 */
public class SignBankVariant {

	private final SignBankMainGloss parentMainGloss;
	private final String variantID;
	private final String variantLabel;
	/**
	 * Fixed by the first file that defines this variant; an occurrence with this ID from either
	 * file can serve as the default.
	 */
	private final String defaultOccurrenceID;
	private final HashMap<String, SignBankOccurrence> occurrencesList = new LinkedHashMap<String, SignBankOccurrence>();

	/**
	 * Creates an empty variant whose default occurrence has the given ID. The last argument is
	 * accepted for the callers and not kept.
	 */
	public SignBankVariant(SignBankMainGloss parentMainGloss, String variantID, String variantLabel,
			String defaultOccurrenceID, String variantNumber) {
		this.parentMainGloss = parentMainGloss;
		this.variantID = variantID;
		this.variantLabel = variantLabel;
		this.defaultOccurrenceID = defaultOccurrenceID;
	}

	/**
	 * Returns the main gloss this variant belongs to.
	 */
	public SignBankMainGloss getParentMainGloss() {
		return parentMainGloss;
	}

	/**
	 * Returns the ID of this variant.
	 */
	public String getVariantID() {
		return variantID;
	}

	/**
	 * Returns the label of this variant.
	 */
	public String getVariantLabel() {
		return variantLabel;
	}

	/**
	 * Returns the ID of the default occurrence.
	 */
	public String getDefaultOccurrenceID() {
		return defaultOccurrenceID;
	}

	/**
	 * Returns the default occurrence, or null when it has not been added.
	 */
	public SignBankOccurrence getDefaultOccurrence() {
		// With occurrences o1 and o2 and default ID o2, this returns o2; if no occurrence with
		// that ID was added, it returns null.
		return occurrencesList.get(defaultOccurrenceID);
	}

	/**
	 * Returns the live map of occurrences, keyed by occurrence ID.
	 */
	public HashMap<String, SignBankOccurrence> getOccurrencesList() {
		return occurrencesList;
	}
}
