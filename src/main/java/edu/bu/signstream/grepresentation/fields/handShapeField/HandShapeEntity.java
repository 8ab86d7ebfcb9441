/*
 * Collects HandShapeSubEntity objects and flattens their handshape events into one list sorted by
 * start movie time. That sorted list drives the span, the first and last events and the items
 * written by createSS3Entity. resetEntity replaces all sub-entities with one built from a stored
 * entity's items.
 */
package edu.bu.signstream.grepresentation.fields.handShapeField;

import edu.bu.signstream.common.util.vo.TimeInfo;
import edu.bu.signstream.common.util.vo.ss3.db.SS3Entity;
import edu.bu.signstream.common.util.vo.ss3.db.SS3Item;
import edu.bu.signstream.grepresentation.fields.EventsEntity;
import edu.bu.signstream.grepresentation.fields.Field;
import edu.bu.signstream.grepresentation.view.main.SignStreamSegmentPanel;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * The handshapes of one hand over a gloss, held in sub-entities. Its span runs from its first
 * handshape to its last; without handshapes it keeps the span it was given.
 */
public class HandShapeEntity extends EventsEntity {

	private final ArrayList<HandShapeSubEntity> subEntities = new ArrayList<HandShapeSubEntity>();
	private char handShapeType;

	public HandShapeEntity(SignStreamSegmentPanel panel, Field field) {
		super(panel, field);
	}

	/**
	 * Builds the entity of the stored one: its ID, reference, lock flag, and one sub-entity
	 * holding its items as handshapes.
	 */
	public HandShapeEntity(String fieldId, SS3Entity entity, SignStreamSegmentPanel panel, HandShapeField field) {
		super(panel, field);
		readSS3Entity(entity);
		// resetEntity copies getID() into its sub-entity, so it has to follow readSS3Entity, which
		// reads the stored entity.
		resetEntity(entity);
	}

	public void setHandShapeType(char handShapeType) {
		this.handShapeType = handShapeType;
	}

	public void addHandShapeSubEntity(HandShapeSubEntity subEntity) {
		subEntities.add(subEntity);
	}

	/**
	 * Replaces the handshapes by the items of the given entity, in place, keeping this entity's
	 * ID.
	 */
	public void resetEntity(SS3Entity entity) {
		subEntities.clear();
		HandShapeSubEntity subEntity = new HandShapeSubEntity(getSignStreamSegmentPanel(), getField());
		subEntity.setID(getID());
		// With no items the entity ends up with one empty sub-entity, so its span falls back to
		// the superclass values.
		for (SS3Item item : entity.getItems()) {
			subEntity.addHandShape(item);
		}
		addHandShapeSubEntity(subEntity);
	}

	/**
	 * Returns the handshape events of all sub-entities in time order.
	 */
	public ArrayList<HandShapeEvent> getHandShapeEvents() {
		ArrayList<HandShapeEvent> events = new ArrayList<HandShapeEvent>();
		for (HandShapeSubEntity subEntity : subEntities) {
			events.addAll(subEntity.getHandShapeEvents());
		}
		// ArrayList.sort is stable, so events with equal start times keep sub-entity order. For
		// example, starts of 500, 200 and 500 sort to 200, 500, 500.
		events.sort(Comparator.comparingInt(event -> event.getStartTimeInfo().getMovieTime()));
		return events;
	}

	/**
	 * Returns the earliest handshape event, or null.
	 */
	public HandShapeEvent getFirstHandShapeEvent() {
		// Each call rebuilds and sorts the full list, so getStartTimeInfo and getEndTimeInfo each
		// pay for a sort.
		ArrayList<HandShapeEvent> events = getHandShapeEvents();
		return events.isEmpty() ? null : events.get(0);
	}

	/**
	 * Returns the latest handshape event, or null.
	 */
	public HandShapeEvent getLastHandShapeEvent() {
		ArrayList<HandShapeEvent> events = getHandShapeEvents();
		return events.isEmpty() ? null : events.get(events.size() - 1);
	}

	@Override
	public TimeInfo getStartTimeInfo() {
		HandShapeEvent first = getFirstHandShapeEvent();
		// Falls back to the superclass value when there are no events.
		return first == null ? super.getStartTimeInfo() : first.getStartTimeInfo();
	}

	@Override
	public TimeInfo getEndTimeInfo() {
		HandShapeEvent last = getLastHandShapeEvent();
		return last == null ? super.getEndTimeInfo() : last.getEndTimeInfo();
	}

	public int getStartTime() {
		return getStartTimeInfo().getMovieTime();
	}

	public int getEndTime() {
		return getEndTimeInfo().getMovieTime();
	}

	@Override
	public String getText() {
		StringBuilder text = new StringBuilder();
		for (HandShapeSubEntity subEntity : subEntities) {
			// Joins sub-entity texts with single spaces, so texts A and B5 give A B5.
			text.append(text.length() == 0 ? "" : " ").append(subEntity.getText());
		}
		return text.toString();
	}

	/**
	 * Stores the handshapes as items in time order.
	 */
	@Override
	public SS3Entity createSS3Entity() {
		// Items are appended to the entity the superclass builds, one per event in start-time
		// order.
		SS3Entity entity = super.createSS3Entity();
		for (HandShapeEvent event : getHandShapeEvents()) {
			entity.addItem(event.createSS3Item());
		}
		return entity;
	}
}
