/*
 * Mutable stored item: an ID, an optional image ID and text, and start and end TimeInfo objects
 * held by reference.
 */
package edu.bu.signstream.common.util.vo.ss3.db;

import edu.bu.signstream.common.util.vo.TimeInfo;

/**
 * One stored item of an entity: a value, text, onset, offset or hold, with its time span. The ID
 * is the field value ID, or 400001 (onset), 400002 (offset) or 400000 (hold).
 */
public class SS3Item {

	/**
	 * Taken from the item's id attribute by the database reader.
	 */
	private String id;
	/**
	 * Null when the stored item has no iid attribute.
	 */
	private String imageID;
	private String text;
	/**
	 * Held by reference, so a later change to the TimeInfo that was passed in changes this item's
	 * time. The owning entity's getStartTime and getItemsAsList read it.
	 */
	private TimeInfo startTimeInfo;
	private TimeInfo endTimeInfo;

	/**
	 * Leaves every field null until the setters fill them.
	 */
	public SS3Item() {
	}

	public SS3Item(String id, String imageID, TimeInfo startTimeInfo, TimeInfo endTimeInfo) {
		this.id = id;
		this.imageID = imageID;
		this.startTimeInfo = startTimeInfo;
		this.endTimeInfo = endTimeInfo;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getImageID() {
		return imageID;
	}

	public void setImageID(String imageID) {
		this.imageID = imageID;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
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
}
