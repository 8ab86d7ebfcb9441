package edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields.locations;

import java.util.ArrayList;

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
}
