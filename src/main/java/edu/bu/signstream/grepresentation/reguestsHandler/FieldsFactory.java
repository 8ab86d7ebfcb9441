/*
 * Turns a stored track into a live tier. createFieldWrapper looks the track's field up in the
 * default coding scheme and picks the wrapper and field classes from the field code. It then
 * converts each stored entity through createEntity, which branches on the field's class rather
 * than on the code. Non-manual and gloss entities are built by createChainedEventsCollection in
 * two passes, because holds can only be placed once the value event is known. SS3Singleton must
 * already hold the coding scheme collection, and for location tiers the location config.
 */
package edu.bu.signstream.grepresentation.reguestsHandler;

import edu.bu.signstream.common.util.vo.ss3.codingScheme.SS3Field;
import edu.bu.signstream.common.util.vo.ss3.db.SS3Entity;
import edu.bu.signstream.common.util.vo.ss3.db.SS3Item;
import edu.bu.signstream.common.util.vo.ss3.db.SS3Track;
import edu.bu.signstream.grepresentation.fields.EventsEntity;
import edu.bu.signstream.grepresentation.fields.Field;
import edu.bu.signstream.grepresentation.fields.FieldWrapper;
import edu.bu.signstream.grepresentation.fields.glossField.GlossChainedEvent;
import edu.bu.signstream.grepresentation.fields.glossField.GlossChainedEventsEntity;
import edu.bu.signstream.grepresentation.fields.glossField.GlossField;
import edu.bu.signstream.grepresentation.fields.glossField.GlossFieldWrapper;
import edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields.locations.LocationConfig;
import edu.bu.signstream.grepresentation.fields.graphField.GraphFieldWrapper;
import edu.bu.signstream.grepresentation.fields.handShapeField.HandShapeEntity;
import edu.bu.signstream.grepresentation.fields.handShapeField.HandShapeField;
import edu.bu.signstream.grepresentation.fields.handShapeField.HandShapeFieldWrapper;
import edu.bu.signstream.grepresentation.fields.locationField.LocationEntity;
import edu.bu.signstream.grepresentation.fields.locationField.LocationEvent;
import edu.bu.signstream.grepresentation.fields.locationField.LocationEventsCollection;
import edu.bu.signstream.grepresentation.fields.locationField.LocationFieldWrapper;
import edu.bu.signstream.grepresentation.fields.nonManualField.ChainedEvent;
import edu.bu.signstream.grepresentation.fields.nonManualField.ChainedEventsCollection;
import edu.bu.signstream.grepresentation.fields.nonManualField.ChainedEventsEntity;
import edu.bu.signstream.grepresentation.fields.nonManualField.NonManualField;
import edu.bu.signstream.grepresentation.fields.presentation.PresentationField;
import edu.bu.signstream.grepresentation.fields.rightLeftField.RightLeftHandFieldWrapper;
import edu.bu.signstream.grepresentation.fields.signTypeField.SignType;
import edu.bu.signstream.grepresentation.fields.signTypeField.SignTypeEntity;
import edu.bu.signstream.grepresentation.fields.signTypeField.SignTypeEvent;
import edu.bu.signstream.grepresentation.fields.signTypeField.SignTypeField;
import edu.bu.signstream.grepresentation.fields.signTypeField.SignTypeFieldWrapper;
import edu.bu.signstream.grepresentation.view.main.SignStreamSegmentPanel;

/**
 * Builds the field wrapper of a track, with the wrapper and field classes that the track's field
 * code calls for, and fills the field with entities made from the track's stored entities.
 */
public class FieldsFactory {

	/**
	 * Returns the wrapper for the track's field. Gloss, hand, hand shape, location, sign type and
	 * graph codes get their own classes; any other field is a non-manual tier. Graph tiers get no
	 * entities, since their data comes from graph files.
	 */
	public FieldWrapper createFieldWrapper(SS3Track track, SignStreamSegmentPanel panel, PresentationField parentField) {
		// The ID, code and label come from the default coding scheme, not from the track itself.
		SS3Field ss3Field = SS3Singleton.getSS3CodingSchemeCollection().getDefaultCodingScheme().getField(track.getFieldID());
		String id = ss3Field.getId();
		String code = ss3Field.getCode();
		String name = ss3Field.getLabelOrName();

		FieldWrapper wrapper;
		if (code.equals("RGLS") || code.equals("LGLS")) {
			wrapper = new GlossFieldWrapper(new GlossField(id, code, name, panel));
		} else if (code.equals("RHND") || code.equals("LHND")) {
			// Hand tiers reuse NonManualField, so their entities go through the chained event
			// branch of createEntity.
			wrapper = new RightLeftHandFieldWrapper(new NonManualField(id, code, name, panel));
		} else if (code.equals("RHSH") || code.equals("LHSH")) {
			wrapper = new HandShapeFieldWrapper(new HandShapeField(id, code, name, panel));
		} else if (code.equals("RLOC") || code.equals("LLOC")) {
			// A plain Field matches none of the earlier class tests in createEntity, so it falls
			// through to the final location branch.
			wrapper = new LocationFieldWrapper(new Field(id, code, name, panel));
		} else if (code.equals("RSGN") || code.equals("LSGN")) {
			wrapper = new SignTypeFieldWrapper(new SignTypeField(id, code, name, panel));
		} else if (code.startsWith("GPH")) {
			// Returns at once, skipping the entity loop below.
			return new GraphFieldWrapper(new Field(id, code, name, panel));
		} else {
			wrapper = new FieldWrapper(new NonManualField(id, code, name, panel));
		}

		// Entities are added in the order the track stores them.
		Field field = wrapper.getField();
		for (SS3Entity ss3Entity : track.getEntities()) {
			field.addEventsEntity(createEntity(ss3Entity, field, panel));
		}
		return wrapper;
	}

	private EventsEntity createEntity(SS3Entity ss3Entity, Field field, SignStreamSegmentPanel panel) {
		EventsEntity entity;
		if (field instanceof HandShapeField) {
			// Hand shape entities read the stored entity in their constructor and return early, so
			// the readSS3Entity call at the end is not made for them.
			return new HandShapeEntity(field.getFieldID(), ss3Entity, panel, (HandShapeField) field);
		} else if (field instanceof SignTypeField) {
			// Only the first item is read, because a sign type entity is saved as one item whose
			// ID is the type name; an entity with no items makes get(0) throw.
			SS3Item item = ss3Entity.getItems().get(0);
			SignTypeEvent event = new SignTypeEvent(panel, item.getStartTimeInfo().cloneTimeInfo(), item.getEndTimeInfo().cloneTimeInfo());
			event.setSignType(SignType.fromName(item.getId()));
			entity = new SignTypeEntity(event, panel, field);
		} else if (field instanceof NonManualField) {
			// Gloss tiers and the text-type hand tracks 10501 and 10502 hold text values.
			boolean text = field instanceof GlossField || field.getFieldID().equals("10501") || field.getFieldID().equals("10502");
			ChainedEventsCollection collection = createChainedEventsCollection(ss3Entity, panel, text);
			// Gloss tiers get GlossChainedEventsEntity; hand and other non-manual tiers get the
			// plain ChainedEventsEntity.
			entity = field instanceof GlossField ? new GlossChainedEventsEntity(collection, panel, field) : new ChainedEventsEntity(collection, panel, field);
		} else {
			// Each location item becomes a LocationEvent whose type is looked up from the item ID
			// and whose region is looked up from the item text, both through the shared location
			// config.
			LocationConfig config = SS3Singleton.getLocationConfig();
			LocationEventsCollection events = new LocationEventsCollection();
			for (SS3Item item : ss3Entity.getItemsAsList()) {
				LocationEvent event = new LocationEvent(panel, config.getLocationType(item.getId()), config.getRegion(item.getText()));
				event.setStartTimeInfo(item.getStartTimeInfo().cloneTimeInfo());
				events.addEvent(event);
			}
			LocationEntity location = new LocationEntity(ss3Entity.getID(), events, panel, field);
			// The entity's span runs from the first event's start to the last event's end, so it
			// depends on the order in which items were added.
			location.setStartTimeInfo(events.getFirstEvent().getStartTimeInfo().cloneTimeInfo());
			location.setEndTimeInfo(events.getLastEvent().getEndTimeInfo().cloneTimeInfo());
			entity = location;
		}
		// Every branch except hand shape ends here, so readSS3Entity runs after the entity's
		// events are in place.
		entity.readSS3Entity(ss3Entity);
		return entity;
	}

	/**
	 * Items 400001 and 400002 are the onset and offset. A 400000 item is the initial hold when it
	 * ends where the value starts and the final hold when it starts where the value ends. Any other
	 * item is the value, stored as a text value when text is true.
	 */
	private ChainedEventsCollection createChainedEventsCollection(SS3Entity ss3Entity, SignStreamSegmentPanel panel, boolean text) {
		ChainedEventsCollection collection = new ChainedEventsCollection();
		for (SS3Item item : ss3Entity.getItemsAsList()) {
			String itemID = item.getId();
			// The first pass places onset, offset and value. Holds are skipped because telling an
			// initial hold from a final one needs the value's start time.
			if (itemID.equals(ChainedEventsEntity.ONSET_ID)) {
				collection.setOnsetEvent(new ChainedEvent(item, panel));
			} else if (itemID.equals(ChainedEventsEntity.OFFSET_ID)) {
				collection.setOffsetEvent(new ChainedEvent(item, panel));
			} else if (!itemID.equals(ChainedEventsEntity.HOLD_ID)) {
				if (text) {
					collection.setTextValueEvent(new GlossChainedEvent(item, panel));
				} else {
					collection.setValueEvent(new ChainedEvent(item, panel));
				}
			}
		}
		// The value is read back from the same text or plain slot it was stored in.
		ChainedEvent value = text ? collection.getTextValueEvent() : collection.getValueEvent();
		for (SS3Item item : ss3Entity.getItemsAsList()) {
			// Holds are dropped when the entity has no value event.
			if (item.getId().equals(ChainedEventsEntity.HOLD_ID) && value != null) {
				// Example: with a value starting at movie time 2000, a hold ending at 2000 becomes
				// the initial hold. A hold ending at 3500 becomes the final hold, since any
				// mismatch counts as final.
				if (item.getEndTimeInfo().getMovieTime() == value.getStartTimeInfo().getMovieTime()) {
					collection.setInitialHoldEvent(new ChainedEvent(item, panel));
				} else {
					collection.setFinalHoldEvent(new ChainedEvent(item, panel));
				}
			}
		}
		return collection;
	}
}
