/*
 * Wraps a map from location type to region and removes entries instead of storing null, so size
 * counts only the types that have a region.
 */
package edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields.locations;

import java.util.HashMap;

/**
 * The region chosen for each location type of a gloss. Types without a region are absent.
 */
public class LocationInfo {

	/**
	 * Keys compare by type name, so two LocationType objects with the same name share one entry.
	 */
	private final HashMap<LocationType, Region> locations;

	public LocationInfo() {
		this(new HashMap<LocationType, Region>());
	}

	public LocationInfo(HashMap<LocationType, Region> locations) {
		// The given map is kept, not copied, so the caller's later changes show here.
		this.locations = locations;
	}

	/**
	 * Returns the region of the type, or null.
	 */
	public Region getLocation(LocationType type) {
		return locations.get(type);
	}

	/**
	 * Sets the region of the type; null removes it.
	 */
	public void setLocation(LocationType type, Region region) {
		if (region == null) {
			locations.remove(type);
		} else {
			locations.put(type, region);
		}
	}

	/**
	 * Returns the number of types that have a region.
	 */
	public int size() {
		return locations.size();
	}

	public boolean isEmpty() {
		return locations.isEmpty();
	}

	/**
	 * Returns a copy that later changes to either do not affect.
	 */
	public LocationInfo cloneInfo() {
		return new LocationInfo(new HashMap<LocationType, Region>(locations));
	}
}
