/*
 * Holds the location setup loaded from an XML file. read parses the document, collects the
 * locationType elements in order and builds the region tree recursively through readRegion and
 * readShape. Lookups search the type list linearly and the tree depth first.
 */
package edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields.locations;

import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;
import java.io.File;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The location configuration: the ordered location types (the first is the start of a sign, the
 * last its end) and the region tree, whose top region stands for the whole body image.
 */
public class LocationConfig {

	private final ArrayList<LocationType> locationTypes;
	private final Region topRegion;

	public LocationConfig(ArrayList<LocationType> locationTypes, Region topRegion) {
		this.locationTypes = locationTypes;
		this.topRegion = topRegion;
	}

	public ArrayList<LocationType> getLocationTypes() {
		return locationTypes;
	}

	public Region getTopRegion() {
		return topRegion;
	}

	/**
	 * Returns the type with this name, or null.
	 */
	public LocationType getLocationType(String name) {
		// Linear search in which the first type with the name wins; a null name matches nothing.
		for (LocationType type : locationTypes) {
			if (type.getName().equals(name)) {
				return type;
			}
		}
		return null;
	}

	/**
	 * Returns the region with this name anywhere in the tree, or null.
	 */
	public Region getRegion(String name) {
		return topRegion.find(name);
	}

	/**
	 * Reads the location types (in file order) and the region tree from a location configuration
	 * file. The top region is the file's single region element, which has no shape.
	 */
	public static LocationConfig read(File file) throws Exception {
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
		ArrayList<LocationType> types = new ArrayList<LocationType>();
		Region top = null;
		// Only direct children of the root are examined, so nested locationType elements are
		// ignored.
		for (Node node = root.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element) {
				Element element = (Element) node;
				if (element.getTagName().equals("locationType")) {
					types.add(new LocationType(element.getAttribute("name"), element.getAttribute("label")));
				} else if (element.getTagName().equals("region")) {
					// Each region element replaces the previous top, so with several of them the
					// last one is kept; with none, the top region is null.
					top = readRegion(element);
				}
			}
		}
		return new LocationConfig(types, top);
	}

	private static Region readRegion(Element element) {
		Region region = new Region(element.getAttribute("name"), readShape(element));
		for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
			// Only child elements named region become subregions. The recursion builds the tree to
			// any depth, and addSubregion links each child to its parent.
			if (node instanceof Element && ((Element) node).getTagName().equals("region")) {
				region.addSubregion(readRegion((Element) node));
			}
		}
		return region;
	}

	/**
	 * Returns the shape given by the attributes, shape="rect" or "ellipse" with x, y, w and h, or
	 * null when there is no shape attribute.
	 */
	private static Shape readShape(Element element) {
		String kind = element.getAttribute("shape");
		// DOM getAttribute returns an empty string for a missing attribute, which is how an absent
		// shape is detected.
		if (kind.isEmpty()) {
			return null;
		}
		// A missing or non-numeric coordinate makes parseDouble throw NumberFormatException, which
		// propagates out of read.
		double x = Double.parseDouble(element.getAttribute("x"));
		double y = Double.parseDouble(element.getAttribute("y"));
		double w = Double.parseDouble(element.getAttribute("w"));
		double h = Double.parseDouble(element.getAttribute("h"));
		// Any kind other than ellipse yields a rectangle. For example, x 10, y 20, w 40 and h 30
		// give a shape whose bounds run from (10, 20) to (50, 50).
		return kind.equals("ellipse") ? new Ellipse2D.Double(x, y, w, h) : new Rectangle2D.Double(x, y, w, h);
	}
}
