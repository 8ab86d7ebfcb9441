/*
 * Event with a time span on a segment panel. Both times are null until set, and the coordinate
 * methods turn them into x pixels through the panel's getTimeCoordinate.
 */
package edu.bu.signstream.grepresentation.fields;

import edu.bu.signstream.common.util.vo.TimeInfo;
import edu.bu.signstream.grepresentation.view.main.SignStreamSegmentPanel;

/**
 * An event with a start and an end movie time. The time getters return the live TimeInfo objects,
 * which callers may change in place.
 */
public class Event {

	/**
	 * Fixed at construction; every pixel conversion goes through it.
	 */
	private final SignStreamSegmentPanel panel;
	private TimeInfo startTimeInfo;
	private TimeInfo endTimeInfo;

	public Event(SignStreamSegmentPanel panel) {
		this.panel = panel;
	}

	public SignStreamSegmentPanel getSignStreamSegmentPanel() {
		return panel;
	}

	public TimeInfo getStartTimeInfo() {
		return startTimeInfo;
	}

	public void setStartTimeInfo(TimeInfo startTimeInfo) {
		this.startTimeInfo = startTimeInfo;
	}

	public TimeInfo getEndTimeInfo() {
		return endTimeInfo;
	}

	public void setEndTimeInfo(TimeInfo endTimeInfo) {
		this.endTimeInfo = endTimeInfo;
	}

	/**
	 * Returns the x pixel of the event start in the segment panel.
	 */
	public int getStartTimeCoordinate() {
		// Expects setStartTimeInfo to have been called, since the start time starts out null.
		return panel.getTimeCoordinate(getStartTimeInfo().getMovieTime());
	}

	/**
	 * Returns the x pixel of the event end in the segment panel.
	 */
	public int getEndTimeCoordinate() {
		// Likewise expects setEndTimeInfo to have been called first.
		return panel.getTimeCoordinate(getEndTimeInfo().getMovieTime());
	}
}
