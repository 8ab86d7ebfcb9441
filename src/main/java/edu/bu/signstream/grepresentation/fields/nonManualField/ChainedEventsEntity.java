/*
 * Derives an entity's span and text from the event slots of its collection instead of storing
 * them. The first present of onset, initial hold and value or text value gives the start, and the
 * first present of offset, final hold and value or text value gives the end; setting times moves
 * those events' own times in place. createSS3Entity writes the events back as items in time order,
 * with fixed IDs for onset, offset and holds.
 */
package edu.bu.signstream.grepresentation.fields.nonManualField;

import edu.bu.signstream.common.util.vo.TimeInfo;
import edu.bu.signstream.common.util.vo.ss3.db.SS3Entity;
import edu.bu.signstream.grepresentation.fields.Event;
import edu.bu.signstream.grepresentation.fields.EventsEntity;
import edu.bu.signstream.grepresentation.fields.Field;
import edu.bu.signstream.grepresentation.view.main.SignStreamSegmentPanel;

/**
 * An entity made of chained events (hand and non-manual tiers). Its span runs from its first
 * event (onset, initial hold or value) to its last (offset, final hold or value).
 */
public class ChainedEventsEntity extends EventsEntity {

	/** Item IDs of the stored onset, offset and holds. */
	public static final String ONSET_ID = "400001";
	public static final String OFFSET_ID = "400002";
	public static final String HOLD_ID = "400000";

	/**
	 * Shared with whoever built the entity; the setters write straight into it.
	 */
	private final ChainedEventsCollection collection;

	public ChainedEventsEntity(ChainedEventsCollection collection, SignStreamSegmentPanel panel, Field field) {
		super(panel, field);
		this.collection = collection;
	}

	public ChainedEvent getTextValue() {
		return collection.getTextValueEvent();
	}

	/**
	 * Returns the value event, or the text value event when there is no value event.
	 */
	public Event getValueOrTextValueEvent() {
		return collection.getValueEvent() != null ? collection.getValueEvent() : collection.getTextValueEvent();
	}

	public ChainedEvent getOnset() {
		return collection.getOnsetEvent();
	}

	public ChainedEvent getInitialHold() {
		return collection.getInitialHoldEvent();
	}

	public ChainedEvent getFinalHold() {
		return collection.getFinalHoldEvent();
	}

	public ChainedEvent getOffset() {
		return collection.getOffsetEvent();
	}

	public void setOnsetEvent(ChainedEvent event) {
		collection.setOnsetEvent(event);
	}

	public void setInitialHoldEvent(ChainedEvent event) {
		collection.setInitialHoldEvent(event);
	}

	public void setFinalHoldEvent(ChainedEvent event) {
		collection.setFinalHoldEvent(event);
	}

	public void setOffsetEvent(ChainedEvent event) {
		collection.setOffsetEvent(event);
	}

	private Event firstEvent() {
		// Example: with no onset but an initial hold starting at 120, the entity starts at 120;
		// with neither, it starts with the value event.
		return getOnset() != null ? getOnset() : getInitialHold() != null ? getInitialHold() : getValueOrTextValueEvent();
	}

	private Event lastEvent() {
		return getOffset() != null ? getOffset() : getFinalHold() != null ? getFinalHold() : getValueOrTextValueEvent();
	}

	/**
	 * Returns the live start time of the first event, or null for an entity without events.
	 */
	@Override
	public TimeInfo getStartTimeInfo() {
		// Gives the event's own TimeInfo object, so changing it moves that event.
		return firstEvent() == null ? null : firstEvent().getStartTimeInfo();
	}

	/**
	 * Returns the live end time of the last event, or null for an entity without events.
	 */
	@Override
	public TimeInfo getEndTimeInfo() {
		return lastEvent() == null ? null : lastEvent().getEndTimeInfo();
	}

	/**
	 * Moves the start of the first event to the given movie time.
	 */
	@Override
	public void setStartTimeInfo(TimeInfo startTimeInfo) {
		// Needs at least one event, since with none firstEvent is null and this throws
		// NullPointerException; only the movie time is copied, into the existing object.
		firstEvent().getStartTimeInfo().setMovieTime(startTimeInfo.getMovieTime());
	}

	/**
	 * Moves the end of the last event to the given movie time.
	 */
	@Override
	public void setEndTimeInfo(TimeInfo endTimeInfo) {
		lastEvent().getEndTimeInfo().setMovieTime(endTimeInfo.getMovieTime());
	}

	@Override
	public String getText() {
		Event value = getValueOrTextValueEvent();
		// A text value event is a ChainedEvent too, so the check fails only when both slots are
		// null, which gives "".
		return value instanceof ChainedEvent ? ((ChainedEvent) value).getText() : "";
	}

	/**
	 * Stores the onset, holds, value or text value and offset as items.
	 */
	@Override
	public SS3Entity createSS3Entity() {
		SS3Entity entity = super.createSS3Entity();
		if (getOnset() != null) {
			entity.addItem(getOnset().createSS3Item(ONSET_ID));
		}
		if (getInitialHold() != null) {
			// Both holds share HOLD_ID, so only their place before or after the value item tells
			// them apart.
			entity.addItem(getInitialHold().createSS3Item(HOLD_ID));
		}
		// Typed as ChainedEvent, unlike getValueOrTextValueEvent, so that createSS3Item can be
		// called.
		ChainedEvent value = collection.getValueEvent() != null ? collection.getValueEvent() : collection.getTextValueEvent();
		if (value != null) {
			// A value with an ID keeps it; one without an ID is stored with ID "0".
			entity.addItem(value.createSS3Item(value.getID() != null ? null : "0"));
		}
		if (getFinalHold() != null) {
			entity.addItem(getFinalHold().createSS3Item(HOLD_ID));
		}
		if (getOffset() != null) {
			entity.addItem(getOffset().createSS3Item(OFFSET_ID));
		}
		return entity;
	}
}
