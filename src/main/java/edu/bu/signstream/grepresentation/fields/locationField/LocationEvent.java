/*
 * Pairs a location type with an optional region at one moment of a gloss; type and region are
 * fixed at creation, while the times come from Event.
 */
package edu.bu.signstream.grepresentation.fields.locationField;

import edu.bu.signstream.common.util.vo.TimeInfo;
import edu.bu.signstream.grepresentation.fields.Event;
import edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields.locations.LocationType;
import edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields.locations.Region;
import edu.bu.signstream.grepresentation.view.main.SignStreamSegmentPanel;

/**
 * A point in time at which the hand is at a region, for one location type (such as the start or
 * the end of the sign). Its end is its start unless set.
 */
public class LocationEvent extends Event {

	private final LocationType locationType;
	private final Region location;

	public LocationEvent(SignStreamSegmentPanel panel, LocationType locationType, Region location) {
		super(panel);
		this.locationType = locationType;
		this.location = location;
	}

	public LocationType getLocationType() {
		return locationType;
	}

	/**
	 * Returns the region, or null when none was chosen for this type.
	 */
	public Region getLocation() {
		return location;
	}

	@Override
	public TimeInfo getEndTimeInfo() {
		// Until an end is set, the start TimeInfo object itself is returned, so a change made
		// through it moves the start too; LocationEntity.createSS3Entity clones it before storing.
		return super.getEndTimeInfo() != null ? super.getEndTimeInfo() : getStartTimeInfo();
	}
}
