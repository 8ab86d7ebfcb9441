/*
 * Base of the tier entities, linking the on-screen and stored forms. createSS3Entity and
 * readSS3Entity move the ID, reference ID and lock flag between this class and SS3Entity, and
 * subclasses add the rest. Times map to x pixels through the segment panel. The field links the
 * entity to its tier's wrapper, through which the parent tier is found and the tier is shown.
 */
package edu.bu.signstream.grepresentation.fields;

import edu.bu.signstream.common.util.Util;
import edu.bu.signstream.common.util.vo.TimeInfo;
import edu.bu.signstream.common.util.vo.ss3.db.SS3Entity;
import edu.bu.signstream.grepresentation.view.main.SignStreamSegmentPanel;

/**
 * An entity of a tier: an ID, the ID of the entity it refers to, its field and its time span. A
 * new entity gets a unique ID, which callers may replace.
 */
public abstract class EventsEntity {

	private final SignStreamSegmentPanel panel;
	/**
	 * Set from the shared counter at construction. readSS3Entity overwrites it, so a loaded entity
	 * keeps its stored ID.
	 */
	private String ID = Util.getUniqueNumber();
	private String refEntityId;
	private Field field;
	/**
	 * Both times start as fresh objects at movie time 0, so coordinates can be taken before any
	 * times are set.
	 */
	private TimeInfo startTimeInfo = new TimeInfo();
	private TimeInfo endTimeInfo = new TimeInfo();
	private boolean lockedGlossPhonAlignments;
	private EventsEntity parentEntity;

	protected EventsEntity(SignStreamSegmentPanel panel, Field field) {
		this.panel = panel;
		this.field = field;
	}

	/**
	 * Returns the text drawn in the entity's box.
	 */
	public abstract String getText();

	public String getID() {
		return ID;
	}

	public void setID(String id) {
		this.ID = id;
	}

	public String getRefEntityId() {
		return refEntityId;
	}

	public void setRefEntityId(String refEntityId) {
		this.refEntityId = refEntityId;
	}

	public Field getField() {
		return field;
	}

	public void setField(Field field) {
		this.field = field;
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

	public int getStartTimeCoordinate() {
		return panel.getTimeCoordinate(getStartTimeInfo().getMovieTime());
	}

	public int getEndTimeCoordinate() {
		return panel.getTimeCoordinate(getEndTimeInfo().getMovieTime());
	}

	public boolean isLockedGlossPhonAlignments() {
		return lockedGlossPhonAlignments;
	}

	public void setLockedGlossPhonAlignments(boolean locked) {
		this.lockedGlossPhonAlignments = locked;
	}

	/**
	 * Links this entity to the entity of the parent tier (a hand shape to its hand) that covers
	 * its start. Entities of tiers without a parent tier, or with nothing above them, get none.
	 */
	public void determineParentEntity() {
		// Cleared first, so that a link from an earlier call does not survive when no parent is
		// found.
		parentEntity = null;
		if (field != null && field.getWrapper() != null && field.getWrapper().getParentWrapper() != null) {
			// Compares in pixels. It takes the parent tier's first entity whose start and end
			// coordinates include this entity's start coordinate, with both ends inclusive.
			parentEntity = field.getWrapper().getParentWrapper().getField().getEntityAt(getStartTimeCoordinate());
		}
	}

	/**
	 * Shows the entity's tier, so that a newly made entity is seen.
	 */
	public void highlight() {
		if (field != null && field.getWrapper() != null) {
			// Does nothing when the entity has no field or the field has no wrapper yet.
			field.getWrapper().setVisible(true);
		}
	}

	/**
	 * Returns the stored form of this entity: its ID, reference ID and lock flag. Subclasses add
	 * their items and attributes.
	 */
	public SS3Entity createSS3Entity() {
		SS3Entity entity = new SS3Entity();
		// The ID is written as it is, so saving and then reloading through readSS3Entity keeps it.
		entity.setID(ID);
		entity.setRefEntityId(refEntityId);
		entity.setLockedGlossPhoneAlignments(lockedGlossPhonAlignments);
		return entity;
	}

	/**
	 * Takes the ID, reference ID and lock flag of a stored entity.
	 */
	public void readSS3Entity(SS3Entity entity) {
		// A stored entity without an id attribute leaves the ID null, and getEntity lookups skip
		// null IDs.
		this.ID = entity.getID();
		this.refEntityId = entity.getRefEntityId();
		this.lockedGlossPhonAlignments = entity.isLockedGlossPhoneAlignments();
	}
}
