/*
 * Holds one step of a chained entity as an ID, a text and a time span, and can be copied or turned
 * into a stored item under a chosen ID.
 */
package edu.bu.signstream.grepresentation.fields.nonManualField;

import edu.bu.signstream.common.util.vo.ss3.db.SS3Item;
import edu.bu.signstream.grepresentation.fields.Event;
import edu.bu.signstream.grepresentation.view.main.SignStreamSegmentPanel;

/**
 * An event of a chained entity (onset, hold, value or offset) with its value ID and text.
 */
public class ChainedEvent extends Event {

	/**
	 * Null after the panel-only constructor until setID is called.
	 */
	private String id;
	private String text = "";

	public ChainedEvent(SignStreamSegmentPanel panel) {
		super(panel);
	}

	/**
	 * Takes the item's ID, text and copies of its times.
	 */
	public ChainedEvent(SS3Item item, SignStreamSegmentPanel panel) {
		super(panel);
		this.id = item.getId();
		// A missing item text becomes "", so getText never gives null for a loaded event.
		this.text = item.getText() == null ? "" : item.getText();
		setStartTimeInfo(item.getStartTimeInfo().cloneTimeInfo());
		setEndTimeInfo(item.getEndTimeInfo().cloneTimeInfo());
	}

	public String getID() {
		return id;
	}

	public void setID(String id) {
		this.id = id;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	/**
	 * Returns a copy with its own TimeInfo objects.
	 */
	public ChainedEvent cloneChainedEvent() {
		ChainedEvent event = new ChainedEvent(getSignStreamSegmentPanel());
		copyTo(event);
		return event;
	}

	/**
	 * ID and text are shared by reference and both times are cloned, so start and end must be set
	 * before copying.
	 */
	protected void copyTo(ChainedEvent event) {
		event.id = id;
		event.text = text;
		event.setStartTimeInfo(getStartTimeInfo().cloneTimeInfo());
		event.setEndTimeInfo(getEndTimeInfo().cloneTimeInfo());
	}

	/**
	 * Returns the stored item with the given ID, or this event's own ID when that is null.
	 */
	public SS3Item createSS3Item(String itemID) {
		// Example: createSS3Item(null) stores the event's own ID, while ChainedEventsEntity passes
		// its onset, offset or hold ID to replace it.
		SS3Item item = new SS3Item(itemID != null ? itemID : id, null, getStartTimeInfo().cloneTimeInfo(), getEndTimeInfo().cloneTimeInfo());
		item.setText(text);
		return item;
	}
}
