/*
 * Stored form of an entity, built by the database reader or by EventsEntity.createSS3Entity. The
 * live item list keeps addition order, while getItemsAsList and getStartTime work out time order
 * from the start times. Attributes that are not read into fields go into the ordered attribute
 * map.
 */
package edu.bu.signstream.common.util.vo.ss3.db;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;

/**
 * A stored entity of a track: its ID, the ID of the entity it refers to, its items, and named
 * attributes such as the dependent entity IDs and the gloss properties.
 */
public class SS3Entity {

	private String id;
	private String refEntityId;
	private boolean lockedGlossPhoneAlignments;
	private final ArrayList<SS3Item> items = new ArrayList<SS3Item>();
	private final LinkedHashMap<String, String> attributes = new LinkedHashMap<String, String>();

	public String getID() {
		return id;
	}

	public void setID(String id) {
		this.id = id;
	}

	public String getRefEntityId() {
		return refEntityId;
	}

	public void setRefEntityId(String refEntityId) {
		this.refEntityId = refEntityId;
	}

	public boolean isLockedGlossPhoneAlignments() {
		return lockedGlossPhoneAlignments;
	}

	public void setLockedGlossPhoneAlignments(boolean locked) {
		this.lockedGlossPhoneAlignments = locked;
	}

	/**
	 * Appends an item. The order of addition is the order of the items.
	 */
	public void addItem(SS3Item item) {
		items.add(item);
	}

	/**
	 * Returns the live item list in the order the items were added.
	 */
	public ArrayList<SS3Item> getItems() {
		return items;
	}

	/**
	 * Returns a copy of the items ordered by start time.
	 */
	public ArrayList<SS3Item> getItemsAsList() {
		// The copy leaves the live list's order alone. List.sort is stable, so items with equal
		// starts keep addition order. Example: starts 300, 100, 300 give 100, then the two 300s in
		// addition order.
		ArrayList<SS3Item> list = new ArrayList<SS3Item>(items);
		list.sort(Comparator.comparingInt(item -> item.getStartTimeInfo().getMovieTime()));
		return list;
	}

	/**
	 * Returns the named attributes, in the order they were set.
	 */
	public LinkedHashMap<String, String> getAttributes() {
		return attributes;
	}

	/**
	 * Returns the earliest item start, or Integer.MAX_VALUE for an entity without items.
	 */
	public int getStartTime() {
		// Works on the unsorted list, so the minimum is taken over all items rather than from the
		// first one.
		int start = Integer.MAX_VALUE;
		for (SS3Item item : items) {
			start = Math.min(start, item.getStartTimeInfo().getMovieTime());
		}
		return start;
	}
}
