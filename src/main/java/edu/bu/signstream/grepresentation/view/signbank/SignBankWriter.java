/*
 * Rebuilds one sign bank file from the merged collection in memory. It walks every main gloss,
 * variant and occurrence and keeps only the occurrences tagged with that file's name. Parent
 * elements are created lazily, so main glosses and variants with no such occurrence are left out.
 * The DOM tree is then written over the file with indentation.
 */
package edu.bu.signstream.grepresentation.view.signbank;

import java.io.File;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Writes the entries of one sign bank file back to that file in the data directory.
 */
public class SignBankWriter {

	/**
	 * The data directory; on each write the target file is resolved inside it by name.
	 */
	private final File directory;

	/**
	 * Creates a writer for the sign bank files of this directory.
	 */
	public SignBankWriter(File directory) {
		this.directory = directory;
	}

	/**
	 * Writes every occurrence that came from the named file, under its variant and main gloss, to
	 * that file, replacing its content.
	 */
	public void writeResourceToSignBank(SignBankCollection collection, String resourceFileName) {
		try {
			Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element root = document.createElement("signBank");
			document.appendChild(root);
			for (SignBankMainGloss mainGloss : collection.getMainGlossesList().values()) {
				// Created on the first matching occurrence. A main gloss read from the global file
				// that holds a local occurrence is therefore written into the local file too, with
				// its ID and label.
				Element mainGlossElement = null;
				for (SignBankVariant variant : mainGloss.getVariantsList().values()) {
					Element variantElement = null;
					for (SignBankOccurrence occurrence : variant.getOccurrencesList().values()) {
						if (!resourceFileName.equals(occurrence.getSIgnBankResourceFileName())) {
							continue;
						}
						if (mainGlossElement == null) {
							mainGlossElement = addElement(root, "mainGloss", mainGloss.getMainGlossID());
							mainGlossElement.setAttribute("label", mainGloss.getMainGlossLabel());
						}
						if (variantElement == null) {
							variantElement = addElement(mainGlossElement, "variant", variant.getVariantID());
							variantElement.setAttribute("label", variant.getVariantLabel());
							// The default occurrence ID is written even when that occurrence
							// belongs to the other file.
							variantElement.setAttribute("occurrence", variant.getDefaultOccurrenceID());
						}
						Element occurrenceElement = addElement(variantElement, "occurrence", occurrence.getOccurrenceID());
						for (Map.Entry<String, String> attribute : occurrence.getAttributes().entrySet()) {
							// Null values are skipped, so setting a value to null drops that
							// attribute from the file.
							if (attribute.getValue() != null) {
								occurrenceElement.setAttribute(attribute.getKey(), attribute.getValue());
							}
						}
					}
				}
			}
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.transform(new DOMSource(document), new StreamResult(new File(directory, resourceFileName)));
		} catch (Exception e) {
			// Any failure to build or write becomes an unchecked exception naming the file, so
			// callers need no throws clause.
			throw new IllegalStateException("Cannot write " + resourceFileName, e);
		}
	}

	private static Element addElement(Element parent, String name, String id) {
		Element element = parent.getOwnerDocument().createElement(name);
		element.setAttribute("id", id);
		parent.appendChild(element);
		return element;
	}
}
