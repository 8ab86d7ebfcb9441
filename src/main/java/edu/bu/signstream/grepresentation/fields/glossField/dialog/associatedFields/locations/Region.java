/*
 * Node of the region tree. Each region holds an optional outline shape, its children in insertion
 * order and a link back to its parent.
 */
package edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields.locations;

import java.awt.Shape;
import java.util.ArrayList;

/**
 * A body region that a location can name, with the outline drawn for it on the body image and
 * its subregions.
 */
public class Region {

	private final String name;
	private final Shape shape;
	private Region parent;
	private final ArrayList<Region> subregions = new ArrayList<Region>();

	public Region(String name, Shape shape) {
		this.name = name;
		this.shape = shape;
	}

	public String getName() {
		return name;
	}

	/**
	 * Returns the outline in the coordinates of the body image, or null for the top region.
	 */
	public Shape getShape() {
		return shape;
	}

	/**
	 * Returns the enclosing region, or null for the top region.
	 */
	public Region getParent() {
		return parent;
	}

	/**
	 * Also sets the child's parent link, so getParent works for every region added this way.
	 */
	public void addSubregion(Region region) {
		subregions.add(region);
		region.parent = this;
	}

	/**
	 * Returns the live list; a region added to it directly has no parent set.
	 */
	public ArrayList<Region> getSubregions() {
		return subregions;
	}

	/**
	 * Returns true when the region has subregions.
	 */
	public boolean isParent() {
		return !subregions.isEmpty();
	}

	/**
	 * Returns this region or the subregion, at any depth, with the name, or null.
	 */
	public Region find(String regionName) {
		// Pre-order, depth-first search: this region is checked before its children, and with
		// duplicate names the first match in that order wins.
		if (name.equals(regionName)) {
			return this;
		}
		for (Region region : subregions) {
			Region found = region.find(regionName);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Override
	public String toString() {
		return name;
	}
}
