package edu.bu.signstream.grepresentation.fields;

import edu.bu.signstream.grepresentation.view.main.SignStreamSegmentPanel;

import java.util.ArrayList;

/**
 * Wraps the field of a tier with its visibility and its dependent tiers (the hand shape tier
 * under a hand tier).
 */
public class FieldWrapper {

	private final Field field;
	private boolean visible = true;
	private FieldWrapper parentWrapper;
	private final ArrayList<FieldWrapper> dependentWrappers = new ArrayList<FieldWrapper>();

	public FieldWrapper(Field field) {
		this.field = field;
		field.setWrapper(this);
	}

	public Field getField() {
		return field;
	}

	public SignStreamSegmentPanel getSignStreamSegmentPanel() {
		return field.getSignStreamSegmentPanel();
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/**
	 * Registers a tier that belongs under this one.
	 */
	public void addDependentWrapper(FieldWrapper wrapper) {
		dependentWrappers.add(wrapper);
		wrapper.parentWrapper = this;
	}

	public ArrayList<FieldWrapper> getDependentWrappers() {
		return dependentWrappers;
	}

	/**
	 * Returns the wrapper this one was registered under, or null.
	 */
	public FieldWrapper getParentWrapper() {
		return parentWrapper;
	}

	/**
	 * Adds the entity to the wrapped field.
	 */
	public void addEventsEntity(EventsEntity entity) {
		field.addEventsEntity(entity);
	}
}
