/*
 * One tier of a segment panel, holding a field's ID, code and name, a drawing colour and the
 * ordered list of its entities. Entities join through addEventsEntity, which goes through the
 * overridable addToEntities and points each entity back at this field. Lookups by ID or by x
 * coordinate scan the list in order. The wrapper, set from within the package, ties the tier to
 * its parent tier and to its visibility.
 */
package edu.bu.signstream.grepresentation.fields;

import edu.bu.signstream.grepresentation.view.main.SignStreamSegmentPanel;

import java.awt.Color;
import java.util.ArrayList;

/**
 * A tier of one coding scheme field in a segment, holding its entities.
 */
public class Field {

	private final String fieldID;
	private final String code;
	private final String name;
	private final SignStreamSegmentPanel panel;
	private final ArrayList<EventsEntity> entities = new ArrayList<EventsEntity>();
	/**
	 * Gray until setColor is called.
	 */
	private Color color = Color.GRAY;
	private FieldWrapper wrapper;

	public Field(String fieldID, String code, String name, SignStreamSegmentPanel panel) {
		this.fieldID = fieldID;
		this.code = code;
		this.name = name;
		this.panel = panel;
	}

	public String getFieldID() {
		return fieldID;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public SignStreamSegmentPanel getSignStreamSegmentPanel() {
		return panel;
	}

	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	public FieldWrapper getWrapper() {
		return wrapper;
	}

	void setWrapper(FieldWrapper wrapper) {
		this.wrapper = wrapper;
	}

	/**
	 * Returns the live entity list. Removing from it removes the entity from the field.
	 */
	public ArrayList<? extends EventsEntity> getEntities() {
		return entities;
	}

	/**
	 * Adds the entity at the end of the list, unless it is there already, makes this its field
	 * and shows the tier.
	 */
	public void addEventsEntity(EventsEntity entity) {
		// The check keeps an entity from being listed twice when it is added again. The field link
		// and the visibility are still renewed.
		if (!getEntities().contains(entity)) {
			addToEntities(entity);
		}
		entity.setField(this);
		if (wrapper != null) {
			wrapper.setVisible(true);
		}
	}

	/**
	 * The one place where entities enter the list; as a protected method, subclasses can override
	 * it.
	 */
	protected void addToEntities(EventsEntity entity) {
		entities.add(entity);
	}

	/**
	 * Removes the entity. An entity that is not here is ignored.
	 */
	public void deleteEntity(EventsEntity entity) {
		// The wildcard type still allows remove, which takes any object.
		getEntities().remove(entity);
	}

	/**
	 * Returns the entity with this ID, or null.
	 */
	public EventsEntity getEntity(String entityID) {
		for (EventsEntity entity : getEntities()) {
			if (entity.getID() != null && entity.getID().equals(entityID)) {
				return entity;
			}
		}
		return null;
	}

	/**
	 * Returns the first entity whose span covers the x coordinate, or null.
	 */
	public EventsEntity getEntityAt(int coordinate) {
		for (EventsEntity entity : getEntities()) {
			// Both ends are inclusive. Example: an entity drawn from x 100 to 150 matches 100 and
			// 150 but not 151. Where entities overlap, the one earlier in the list wins.
			if (entity.getStartTimeCoordinate() <= coordinate && coordinate <= entity.getEndTimeCoordinate()) {
				return entity;
			}
		}
		return null;
	}
}
