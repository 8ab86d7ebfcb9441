/*
 * Holds one handshape as a coding-scheme value ID and an image ID with its own time span, built
 * from a stored item and turned back into one. Times are cloned both ways, so edits to the event
 * never reach the item it came from or the item it produces.
 */
package edu.bu.signstream.grepresentation.fields.handShapeField;

import edu.bu.signstream.common.util.vo.ss3.codingScheme.SS3Field;
import edu.bu.signstream.common.util.vo.ss3.codingScheme.SS3FieldValue;
import edu.bu.signstream.common.util.vo.ss3.db.SS3Item;
import edu.bu.signstream.grepresentation.fields.Event;
import edu.bu.signstream.grepresentation.reguestsHandler.SS3Singleton;
import edu.bu.signstream.grepresentation.view.main.SignStreamSegmentPanel;

/**
 * One handshape at a time: the ID of a handshape field value and its image ID.
 */
public class HandShapeEvent extends Event {

	private final String id;
	private final String imageID;

	/**
	 * Takes the item's value ID, image ID and copies of its times.
	 */
	public HandShapeEvent(SS3Item item, SignStreamSegmentPanel panel) {
		super(panel);
		this.id = item.getId();
		this.imageID = item.getImageID();
		setStartTimeInfo(item.getStartTimeInfo().cloneTimeInfo());
		setEndTimeInfo(item.getEndTimeInfo().cloneTimeInfo());
	}

	public String getID() {
		return id;
	}

	/**
	 * Returns the label of the value in the given handshape field, or the value ID when the
	 * coding scheme lacks it.
	 */
	public String getLabel(String fieldID) {
		// The lookup goes through the default coding scheme, and a field ID not found there skips
		// straight to the ID fallback, so an unknown value "B5" in any field still shows as "B5".
		SS3Field field = SS3Singleton.getSS3CodingSchemeCollection().getDefaultCodingScheme().getField(fieldID);
		SS3FieldValue value = field == null ? null : field.getFieldValue(id);
		return value == null ? id : value.getLabel();
	}

	public SS3Item createSS3Item() {
		return new SS3Item(id, imageID, getStartTimeInfo().cloneTimeInfo(), getEndTimeInfo().cloneTimeInfo());
	}
}
