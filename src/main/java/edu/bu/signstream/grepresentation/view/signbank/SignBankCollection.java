/*
 * Builds the sign bank in memory from the two XML files, read in order (global, then local), as a
 * tree of main glosses, variants and occurrences. Main glosses merge by label, and variants merge
 * by label within their main gloss. The first file to name one therefore fixes its ID and, for a
 * variant, its default occurrence. Occurrences from both files go into the same variant, each
 * tagged with its file name so SignBankWriter can split them back. The lookups walk this tree in
 * insertion order.
 */
package edu.bu.signstream.grepresentation.view.signbank;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

/**
 * The sign bank: the main glosses of the global and the local sign bank files, keyed by main
 * gloss label. A main gloss or variant found in both files is merged into one.
 */
public class SignBankCollection {

	/**
	 * The names of the two sign bank files in the data directory.
	 */
	private static final String[] RESOURCE_FILE_NAMES = { "globalSignBank.xml", "localSignBank.xml" };

	/**
	 * A LinkedHashMap, so iteration follows reading order: the global file's main glosses first,
	 * then those that are new in the local file.
	 */
	private final HashMap<String, SignBankMainGloss> mainGlossesList = new LinkedHashMap<String, SignBankMainGloss>();
	/**
	 * Starts true and is only ever set to false, by a file that fails.
	 */
	private boolean accessible = true;

	/**
	 * Reads both sign bank files of the directory. A file that is missing or cannot be read adds
	 * nothing and makes canAccessSignBank() false.
	 */
	public static SignBankCollection read(File directory) {
		SignBankCollection collection = new SignBankCollection();
		for (String name : RESOURCE_FILE_NAMES) {
			// Each file has its own try, so a failure on the global file still lets the local one
			// be read.
			try {
				Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(directory, name)).getDocumentElement();
				collection.add(root, name);
			} catch (Exception e) {
				collection.accessible = false;
			}
		}
		return collection;
	}

	private void add(Element root, String resourceFileName) {
		NodeList mainGlossElements = root.getElementsByTagName("mainGloss");
		for (int i = 0; i < mainGlossElements.getLength(); i++) {
			Element mainGlossElement = (Element) mainGlossElements.item(i);
			String mainGlossLabel = mainGlossElement.getAttribute("label");
			// Merge step: a label already seen in the earlier file reuses that main gloss and
			// keeps its ID.
			SignBankMainGloss mainGloss = mainGlossesList.get(mainGlossLabel);
			if (mainGloss == null) {
				mainGloss = new SignBankMainGloss(mainGlossElement.getAttribute("id"), mainGlossLabel, null);
				mainGlossesList.put(mainGlossLabel, mainGloss);
			}
			NodeList variantElements = mainGlossElement.getElementsByTagName("variant");
			for (int j = 0; j < variantElements.getLength(); j++) {
				Element variantElement = (Element) variantElements.item(j);
				String variantLabel = variantElement.getAttribute("label");
				SignBankVariant variant = mainGloss.getVariantsList().get(variantLabel);
				if (variant == null) {
					variant = new SignBankVariant(mainGloss, variantElement.getAttribute("id"), variantLabel,
							variantElement.getAttribute("occurrence"), null);
					mainGloss.getVariantsList().put(variantLabel, variant);
				}
				NodeList occurrenceElements = variantElement.getElementsByTagName("occurrence");
				for (int k = 0; k < occurrenceElements.getLength(); k++) {
					Element occurrenceElement = (Element) occurrenceElements.item(k);
					// Occurrences are not merged; they are keyed by ID in the variant, so a later
					// one with the same ID replaces the earlier one.
					SignBankOccurrence occurrence = new SignBankOccurrence(variant, occurrenceElement.getAttribute("id"));
					occurrence.setSignBankResourceFileName(resourceFileName);
					NamedNodeMap attributes = occurrenceElement.getAttributes();
					// Every attribute except id is copied under its own name, and these are the
					// names the typed getters of SignBankOccurrence read.
					for (int a = 0; a < attributes.getLength(); a++) {
						if (!attributes.item(a).getNodeName().equals("id")) {
							occurrence.getAttributes().put(attributes.item(a).getNodeName(), attributes.item(a).getNodeValue());
						}
					}
					variant.getOccurrencesList().put(occurrence.getOccurrenceID(), occurrence);
				}
			}
		}
	}

	/**
	 * Returns false when a sign bank file was missing or could not be read.
	 */
	public boolean canAccessSignBank() {
		return accessible;
	}

	/**
	 * Returns the live map of main glosses, keyed by main gloss label.
	 */
	public HashMap<String, SignBankMainGloss> getMainGlossesList() {
		return mainGlossesList;
	}

	/**
	 * Returns the first variant with this label under any main gloss, or null.
	 */
	public SignBankVariant contains(String variantLabel) {
		// Main glosses are searched in reading order, so when two main glosses both hold a variant
		// with this label, the one filed first wins.
		for (SignBankMainGloss mainGloss : mainGlossesList.values()) {
			SignBankVariant variant = mainGloss.getVariantsList().get(variantLabel);
			if (variant != null) {
				return variant;
			}
		}
		return null;
	}

	/**
	 * Returns the variant with this label under the main gloss with this label, upper-cased as main
	 * glosses are filed, or null.
	 */
	public SignBankVariant contains(String mainGlossLabel, String variantLabel) {
		SignBankMainGloss mainGloss = mainGlossesList.get(mainGlossLabel.toUpperCase());
		return (mainGloss == null) ? null : mainGloss.getVariantsList().get(variantLabel);
	}

	/**
	 * Returns the occurrence with these main gloss, variant and occurrence IDs, or null.
	 */
	public SignBankOccurrence getOccurrenceWithID(String mainGlossID, String variantID, String occurrenceID) {
		// All three IDs must match; a main gloss merged from both files carries only the ID from
		// the file read first.
		for (SignBankMainGloss mainGloss : mainGlossesList.values()) {
			if (mainGloss.getMainGlossID().equals(mainGlossID)) {
				for (SignBankVariant variant : mainGloss.getVariantsList().values()) {
					if (variant.getVariantID().equals(variantID) && variant.getOccurrencesList().containsKey(occurrenceID)) {
						return variant.getOccurrencesList().get(occurrenceID);
					}
				}
			}
		}
		return null;
	}
}
