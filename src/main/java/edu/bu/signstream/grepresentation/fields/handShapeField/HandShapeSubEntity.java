/*
 * Keeps an ordered list of handshape events, each created from a stored item and tied to this
 * entity's panel, and shows them as one line of labels.
 */
package edu.bu.signstream.grepresentation.fields.handShapeField;

import edu.bu.signstream.common.util.vo.ss3.db.SS3Item;
import edu.bu.signstream.grepresentation.fields.EventsEntity;
import edu.bu.signstream.grepresentation.fields.Field;
import edu.bu.signstream.grepresentation.view.main.SignStreamSegmentPanel;

import java.util.ArrayList;

/**
 * A run of handshapes inside a hand shape entity.
 */
public class HandShapeSubEntity extends EventsEntity {

	private final ArrayList<HandShapeEvent> handShapes = new ArrayList<HandShapeEvent>();

	public HandShapeSubEntity(SignStreamSegmentPanel panel, Field field) {
		super(panel, field);
	}

	/**
	 * Adds a handshape event made from the item.
	 */
	public void addHandShape(SS3Item item) {
		handShapes.add(new HandShapeEvent(item, getSignStreamSegmentPanel()));
	}

	/**
	 * Returns the live list; changes made through it show in the next getText.
	 */
	public ArrayList<HandShapeEvent> getHandShapeEvents() {
		return handShapes;
	}

	@Override
	public String getText() {
		StringBuilder text = new StringBuilder();
		for (HandShapeEvent event : handShapes) {
			// Labels are looked up in this entity's own field and joined by single spaces with
			// none leading, so events labelled B and 5 give "B 5" and no events give "".
			text.append(text.length() == 0 ? "" : " ").append(event.getLabel(getField().getFieldID()));
		}
		return text.toString();
	}
}
