/*
 * Holds one main gloss's ID and label, fixed at creation, and an insertion-ordered map of variants
 * that SignBankCollection fills and that SignBankWriter and SignBankDialog walk.
 */
package edu.bu.signstream.grepresentation.view.signbank;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * A main gloss (primary entry) of the sign bank with its variants, keyed by variant label.
 */
public class SignBankMainGloss {

	private final String mainGlossID;
	private final String mainGlossLabel;
	/**
	 * Keyed by variant label, so two variants with the same label cannot both be held; callers add
	 * through the live map.
	 */
	private final HashMap<String, SignBankVariant> variantsList = new LinkedHashMap<String, SignBankVariant>();

	/**
	 * Creates an empty main gloss. The ID of its first variant is accepted for the callers and not
	 * kept; variants are added through getVariantsList().
	 */
	public SignBankMainGloss(String mainGlossID, String mainGlossLabel, String variantID) {
		this.mainGlossID = mainGlossID;
		this.mainGlossLabel = mainGlossLabel;
	}

	/**
	 * Returns the ID of this main gloss.
	 */
	public String getMainGlossID() {
		return mainGlossID;
	}

	/**
	 * Returns the label of this main gloss.
	 */
	public String getMainGlossLabel() {
		return mainGlossLabel;
	}

	/**
	 * Returns the live map of variants, keyed by variant label.
	 */
	public HashMap<String, SignBankVariant> getVariantsList() {
		return variantsList;
	}
}
