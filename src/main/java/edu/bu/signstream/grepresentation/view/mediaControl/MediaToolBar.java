/*
 * Shows the current selection on a toolbar that cannot be floated. setSelection stores an entity,
 * its field and an optional event together and redraws the one label. showSelection takes the
 * times from the event when there is one, else from the entity. MediaToolbarCommons changes the
 * selected event's times and then calls showSelection, because the label is rewritten only by
 * these calls.
 */
package edu.bu.signstream.grepresentation.view.mediaControl;

import edu.bu.signstream.common.util.vo.TimeInfo;
import edu.bu.signstream.grepresentation.fields.Event;
import edu.bu.signstream.grepresentation.fields.EventsEntity;
import edu.bu.signstream.grepresentation.fields.Field;

import javax.swing.JLabel;
import javax.swing.JToolBar;

/**
 * The toolbar above the tiers. It holds the selected entity, its field and its event, and shows
 * the entity's text with the event's start and end times.
 */
public class MediaToolBar extends JToolBar {

	private static final long serialVersionUID = 1L;

	private final JLabel selectionLabel = new JLabel();
	/**
	 * Set only by setSelection, together with the field and the event; when it is null the other
	 * two are not read.
	 */
	private EventsEntity selectedEventsEntity;
	private Field selectedField;
	private Event selectedEvent;

	public MediaToolBar() {
		setFloatable(false);
		add(selectionLabel);
		// Fills the label at once, so a new toolbar already reads "Nothing selected".
		showSelection();
	}

	public EventsEntity getSelectedEventsEntity() {
		return selectedEventsEntity;
	}

	public Field getSelectedField() {
		return selectedField;
	}

	/**
	 * Returns the selected event, or null when the selected entity has none (then the entity's
	 * own times are shown).
	 */
	public Event getSelectedEvent() {
		return selectedEvent;
	}

	/**
	 * Selects an entity with its field and its event (the value or text event of a chained
	 * entity, else null), or clears the selection when the entity is null, and shows it.
	 */
	public void setSelection(EventsEntity entity, Field field, Event event) {
		this.selectedEventsEntity = entity;
		this.selectedField = field;
		this.selectedEvent = event;
		showSelection();
	}

	/**
	 * Shows the selected entity's text and the start and end times of its event.
	 */
	void showSelection() {
		if (selectedEventsEntity == null) {
			selectionLabel.setText("Nothing selected");
			return;
		}
		TimeInfo start = selectedEvent != null ? selectedEvent.getStartTimeInfo() : selectedEventsEntity.getStartTimeInfo();
		TimeInfo end = selectedEvent != null ? selectedEvent.getEndTimeInfo() : selectedEventsEntity.getEndTimeInfo();
		// Needs a field whenever an entity is selected. For field name Gloss, text BOOK and movie
		// times 1200 and 1500, the label reads "Gloss: BOOK    Start: 1200 ms    End: 1500 ms".
		selectionLabel.setText(selectedField.getName() + ": " + selectedEventsEntity.getText() + "    Start: "
				+ start.getMovieTime() + " ms    End: " + end.getMovieTime() + " ms");
	}
}
