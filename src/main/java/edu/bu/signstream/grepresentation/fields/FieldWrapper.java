/*
 * Pairs a tier's Field with a visibility flag and an optional parent wrapper, and registers itself
 * on the field when built so the field can reach its wrapper. Parent links run one way: a child
 * knows its parent, but the parent keeps no list of its dependents.
 */
package edu.bu.signstream.grepresentation.fields;

import edu.bu.signstream.grepresentation.view.main.SignStreamSegmentPanel;

/**
 * Wraps the field of a tier with its visibility and the wrapper of the tier it belongs under (a
 * hand shape tier under its hand tier).
 */
public class FieldWrapper {

	private final Field field;
	private boolean visible = true;
	private FieldWrapper parentWrapper;

	public FieldWrapper(Field field) {
		this.field = field;
		// Gives the field its link back to this wrapper as soon as the wrapper exists.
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
		// Only the child is changed, so a wrapper registered under a second parent reports only
		// the later one.
		wrapper.parentWrapper = this;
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
