/*
 * Wraps a single SignTypeEvent as an entity of a sign type field. The entity's start and end times
 * are read from and written to the event, so moving one moves the other. Its text is the sign
 * type's display string. Saving turns it into one stored item named by the sign type's enum name,
 * which FieldsFactory reads back with SignType.fromName.
 */
package edu.bu.signstream.grepresentation.fields.signTypeField;

import edu.bu.signstream.common.util.vo.TimeInfo;
import edu.bu.signstream.common.util.vo.ss3.db.SS3Entity;
import edu.bu.signstream.common.util.vo.ss3.db.SS3Item;
import edu.bu.signstream.grepresentation.fields.EventsEntity;
import edu.bu.signstream.grepresentation.fields.Field;
import edu.bu.signstream.grepresentation.fields.glossField.GlossChainedEventsEntity;
import edu.bu.signstream.grepresentation.view.main.SignStreamSegmentPanel;

/**
 * The sign type entity of a gloss (or of a gloss pair), holding one sign type event whose span
 * is the entity's span.
 */
public class SignTypeEntity extends EventsEntity {

	/**
	 * The only event, and the owner of the entity's time span; the entity keeps no times of its
	 * own.
	 */
	private final SignTypeEvent event;

	public SignTypeEntity(SignTypeEvent event, SignStreamSegmentPanel panel, Field field) {
		super(panel, field);
		this.event = event;
	}

	public SignTypeEvent getEvent() {
		return event;
	}

	/**
	 * Records the gloss this entity belongs to; null clears the reference.
	 */
	public void setRefGlossEntity(GlossChainedEventsEntity gloss) {
		setRefEntityId(gloss == null ? null : gloss.getID());
	}

	@Override
	public TimeInfo getStartTimeInfo() {
		return event.getStartTimeInfo();
	}

	@Override
	public void setStartTimeInfo(TimeInfo startTimeInfo) {
		event.setStartTimeInfo(startTimeInfo);
	}

	@Override
	public TimeInfo getEndTimeInfo() {
		return event.getEndTimeInfo();
	}

	@Override
	public void setEndTimeInfo(TimeInfo endTimeInfo) {
		event.setEndTimeInfo(endTimeInfo);
	}

	@Override
	public String getText() {
		// Shows an empty box when no sign type is set, instead of throwing.
		return event.getSignType() == null ? "" : event.getSignType().toString();
	}

	/**
	 * Stores the event as one item whose ID is the sign type name.
	 */
	@Override
	public SS3Entity createSS3Entity() {
		SS3Entity entity = super.createSS3Entity();
		// Uses name() rather than toString() because loading looks the type up with
		// SignType.fromName on the item ID; a missing type is saved with an empty ID.
		String type = event.getSignType() == null ? "" : event.getSignType().name();
		entity.addItem(new SS3Item(type, null, getStartTimeInfo().cloneTimeInfo(), getEndTimeInfo().cloneTimeInfo()));
		return entity;
	}
}
