/*
 * Holds the entities of one handshape tier; handshape entities go in through the inherited
 * addEventsEntity, so they are kept like any other entity of the base field.
 */
package edu.bu.signstream.grepresentation.fields.handShapeField;

import edu.bu.signstream.grepresentation.fields.Field;
import edu.bu.signstream.grepresentation.view.main.SignStreamSegmentPanel;

/**
 * A hand shape field (RHSH or LHSH), holding hand shape entities.
 */
public class HandShapeField extends Field {

	public HandShapeField(String fieldID, String code, String name, SignStreamSegmentPanel panel) {
		super(fieldID, code, name, panel);
	}

	public void addHandShapeEntity(HandShapeEntity entity) {
		addEventsEntity(entity);
	}
}
