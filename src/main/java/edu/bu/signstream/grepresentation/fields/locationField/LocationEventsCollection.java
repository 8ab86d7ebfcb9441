/*
 * Wraps the list of location events that its entity edits in place through getEvents.
 */
package edu.bu.signstream.grepresentation.fields.locationField;

import java.util.ArrayList;

/**
 * The location events of one location entity, in the order they were added.
 */
public class LocationEventsCollection {

	private final ArrayList<LocationEvent> events = new ArrayList<LocationEvent>();

	public void addEvent(LocationEvent event) {
		events.add(event);
	}

	public ArrayList<LocationEvent> getEvents() {
		return events;
	}

	/**
	 * Both ends give null for an empty list instead of throwing.
	 */
	public LocationEvent getFirstEvent() {
		return events.isEmpty() ? null : events.get(0);
	}

	public LocationEvent getLastEvent() {
		return events.isEmpty() ? null : events.get(events.size() - 1);
	}
}
