/*
 * Loads a coding scheme from XML and answers lookups on it. read builds the fields with their
 * values. It also gathers every palette into a single template, which becomes the scheme's only
 * template set. The finders scan fields in file order and return the first match.
 * getCorrespondingFieldValues ties a palette's items to the values of the RHSH or LHSH field by
 * label, which turns a palette choice into field values.
 */
package edu.bu.signstream.common.util.vo.ss3.codingScheme;

import edu.bu.signstream.common.util.vo.ss3.codingScheme.handShapes.CSHandShapeItem;
import edu.bu.signstream.common.util.vo.ss3.codingScheme.handShapes.CSHandShapePalette;
import edu.bu.signstream.common.util.vo.ss3.codingScheme.handShapes.CSHandShapeTemplate;
import edu.bu.signstream.common.util.vo.ss3.codingScheme.handShapes.CSHandShapeTemplates;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import javax.xml.parsers.DocumentBuilderFactory;
import java.awt.Color;
import java.io.File;
import java.util.ArrayList;

/**
 * A coding scheme: its fields in file order and its handshape templates.
 */
public class SS3CodingScheme {

	/**
	 * Fields in file order; every finder scans this list linearly.
	 */
	private final ArrayList<SS3Field> fields = new ArrayList<SS3Field>();
	private CSHandShapeTemplates handShapeTemplates;

	/**
	 * Reads a coding scheme file: its fields with their values and its handshape palettes.
	 */
	public static SS3CodingScheme read(File file) throws Exception {
		// getElementsByTagName searches all descendants in document order, so field and palette
		// elements are found at any depth. An absent attribute reads as an empty string, not as
		// null.
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
		SS3CodingScheme scheme = new SS3CodingScheme();
		NodeList fieldNodes = root.getElementsByTagName("field");
		for (int i = 0; i < fieldNodes.getLength(); i++) {
			Element f = (Element) fieldNodes.item(i);
			// Color.decode accepts forms such as "#FF8000"; a field without the attribute gets
			// gray.
			Color color = f.hasAttribute("color") ? Color.decode(f.getAttribute("color")) : Color.GRAY;
			SS3Field field = new SS3Field(f.getAttribute("id"), f.getAttribute("code"), f.getAttribute("name"),
					f.getAttribute("label"), color);
			NodeList valueNodes = f.getElementsByTagName("value");
			for (int j = 0; j < valueNodes.getLength(); j++) {
				Element v = (Element) valueNodes.item(j);
				field.addValue(new SS3FieldValue(v.getAttribute("id"), v.getAttribute("iid"), v.getAttribute("label")));
			}
			scheme.addField(field);
		}
		// All palettes go into this one template; a later palette with the same id replaces the
		// earlier one in the template's map.
		CSHandShapeTemplate template = new CSHandShapeTemplate();
		NodeList paletteNodes = root.getElementsByTagName("palette");
		for (int i = 0; i < paletteNodes.getLength(); i++) {
			Element p = (Element) paletteNodes.item(i);
			CSHandShapePalette palette = new CSHandShapePalette(p.getAttribute("id"));
			NodeList itemNodes = p.getElementsByTagName("item");
			for (int j = 0; j < itemNodes.getLength(); j++) {
				palette.addItem(new CSHandShapeItem(((Element) itemNodes.item(j)).getAttribute("label")));
			}
			template.addPalette(palette);
		}
		scheme.setHandShapeTemplates(new CSHandShapeTemplates(template));
		return scheme;
	}

	public void addField(SS3Field field) {
		fields.add(field);
	}

	/**
	 * Returns the field with this ID, or null.
	 */
	public SS3Field getField(String fieldID) {
		for (SS3Field field : fields) {
			// A null ID matches nothing and gives null.
			if (field.getId().equals(fieldID)) {
				return field;
			}
		}
		return null;
	}

	/**
	 * Returns the ID of the field with this code, or null.
	 */
	public String getFieldID(String fieldCode) {
		for (SS3Field field : fields) {
			if (field.getCode().equals(fieldCode)) {
				return field.getId();
			}
		}
		return null;
	}

	/**
	 * Returns, in scheme order, the fields whose code starts with the prefix.
	 */
	public ArrayList<SS3Field> getFields(String codePrefix) {
		ArrayList<SS3Field> result = new ArrayList<SS3Field>();
		for (SS3Field field : fields) {
			// Example: with codes RGLS, RHSH and LGLS, the prefix "R" gives RGLS then RHSH; an
			// empty prefix gives every field.
			if (field.getCode().startsWith(codePrefix)) {
				result.add(field);
			}
		}
		return result;
	}

	/**
	 * Returns the values of the field that carry an image, or an empty list for an unknown field.
	 */
	public ArrayList<SS3FieldValue> getFieldImg(String fieldID) {
		ArrayList<SS3FieldValue> result = new ArrayList<SS3FieldValue>();
		SS3Field field = getField(fieldID);
		if (field != null) {
			for (SS3FieldValue value : field.getValues()) {
				// Values built by read have an empty iid, not null, when the file gives none, so
				// the empty check is what filters them out.
				if (value.getIid() != null && !value.getIid().isEmpty()) {
					result.add(value);
				}
			}
		}
		return result;
	}

	public CSHandShapeTemplates getHandShapeTemplates() {
		return handShapeTemplates;
	}

	public void setHandShapeTemplates(CSHandShapeTemplates handShapeTemplates) {
		this.handShapeTemplates = handShapeTemplates;
	}

	/**
	 * Maps palette items, in their order, to the values with the same label in the field with this
	 * code (RHSH or LHSH). Items with no such value are left out.
	 */
	public ArrayList<SS3FieldValue> getCorrespondingFieldValues(ArrayList<CSHandShapeItem> items, String handCode) {
		ArrayList<SS3FieldValue> result = new ArrayList<SS3FieldValue>();
		// The code must name a field of the scheme; the field is found by code, then by ID.
		SS3Field field = getField(getFieldID(handCode));
		for (CSHandShapeItem item : items) {
			// Only the first value with the item's label is taken, and an item listed twice yields
			// its value twice. Example: items A, X and B, where only A and B have values, give [A,
			// B].
			for (SS3FieldValue value : field.getValues()) {
				if (value.getLabel().equals(item.getLabel())) {
					result.add(value);
					break;
				}
			}
		}
		return result;
	}
}
