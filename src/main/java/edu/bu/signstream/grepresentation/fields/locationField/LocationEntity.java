/*
 * Groups a gloss's location events in a shared events collection and derives the entity's text and
 * stored form from it. The collection passed in is kept, not copied, so reset and setEvents change
 * it for every holder, and getText and createSS3Entity read its events in order.
 */
package edu.bu.signstream.grepresentation.fields.locationField;

import edu.bu.signstream.common.util.vo.TimeInfo;
import edu.bu.signstream.common.util.vo.ss3.db.SS3Entity;
import edu.bu.signstream.common.util.vo.ss3.db.SS3Item;
import edu.bu.signstream.grepresentation.fields.EventsEntity;
import edu.bu.signstream.grepresentation.fields.Field;
import edu.bu.signstream.grepresentation.fields.glossField.GlossChainedEventsEntity;
import edu.bu.signstream.grepresentation.view.main.SignStreamSegmentPanel;

import java.util.ArrayList;

/**
 * The locations of a gloss: one location event per location type, referring to the gloss of
 * the dominant side.
 */
public class LocationEntity extends EventsEntity {

	private final LocationEventsCollection events;

	public LocationEntity(String id, LocationEventsCollection events, SignStreamSegmentPanel panel, Field field) {
		super(panel, field);
		setID(id);
		this.events = events;
	}

	/**
	 * Records the gloss this entity belongs to; null clears the reference.
	 */
	public void setRefGlossEntity(GlossChainedEventsEntity gloss) {
		// Only the gloss ID is kept, through setRefEntityId.
		setRefEntityId(gloss == null ? null : gloss.getID());
	}

	public ArrayList<LocationEvent> getEvents() {
		return events.getEvents();
	}

	/**
	 * Removes all events.
	 */
	public void reset() {
		events.getEvents().clear();
	}

	/**
	 * Replaces the events by the given ones.
	 */
	public void setEvents(ArrayList<LocationEvent> newEvents) {
		// newEvents must not be this entity's own list, because reset clears it before the copy
		// and no events would remain.
		reset();
		events.getEvents().addAll(newEvents);
	}

	public void setStartTime(int movieTime) {
		setStartTimeInfo(new TimeInfo(movieTime));
	}

	public void setEndTime(int movieTime) {
		setEndTimeInfo(new TimeInfo(movieTime));
	}

	/**
	 * Returns the region names of the events joined by arrows; a type without a region shows as
	 * a dash.
	 */
	@Override
	public String getText() {
		StringBuilder text = new StringBuilder();
		for (LocationEvent event : getEvents()) {
			// Example: regions A, none and B give "A → - → B"; the text uses each region's
			// toString, while the stored item uses getName.
			text.append(text.length() == 0 ? "" : " \u2192 ").append(event.getLocation() == null ? "-" : event.getLocation().toString());
		}
		return text.toString();
	}

	/**
	 * Stores one item per event: the location type name as its ID, the region name (empty for
	 * none) as its text, and the event time.
	 */
	@Override
	public SS3Entity createSS3Entity() {
		SS3Entity entity = super.createSS3Entity();
		for (LocationEvent event : getEvents()) {
			// The image ID is always null. Both times are cloned, and an event without its own end
			// yields a copy of its start.
			SS3Item item = new SS3Item(event.getLocationType().getName(), null, event.getStartTimeInfo().cloneTimeInfo(), event.getEndTimeInfo().cloneTimeInfo());
			item.setText(event.getLocation() == null ? "" : event.getLocation().getName());
			entity.addItem(item);
		}
		return entity;
	}
}
