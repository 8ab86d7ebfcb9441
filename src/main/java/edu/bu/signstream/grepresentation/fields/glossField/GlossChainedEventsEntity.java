/*
 * Extends a chained entity with gloss properties and links to related entities, and writes and
 * reads them as SS3Entity attributes. Each link is held both as an object and as an ID. The
 * setters keep the two in step, but readSS3Entity fills only the IDs, so after loading the ID
 * getters return the stored IDs until objects are linked. clone builds an unattached hand entity
 * that copies the gloss's events and refers back to the gloss by ID.
 */
package edu.bu.signstream.grepresentation.fields.glossField;

import edu.bu.signstream.common.util.vo.ss3.db.SS3Entity;
import edu.bu.signstream.grepresentation.fields.EventsEntity;
import edu.bu.signstream.grepresentation.fields.Field;
import edu.bu.signstream.grepresentation.fields.handShapeField.HandShapeEntity;
import edu.bu.signstream.grepresentation.fields.locationField.LocationEntity;
import edu.bu.signstream.grepresentation.fields.nonManualField.ChainedEventsCollection;
import edu.bu.signstream.grepresentation.fields.nonManualField.ChainedEventsEntity;
import edu.bu.signstream.grepresentation.fields.nonManualField.GlossEntityProperties;
import edu.bu.signstream.grepresentation.fields.signTypeField.SignTypeEntity;
import edu.bu.signstream.grepresentation.view.main.SignStreamSegmentPanel;

import java.util.Map;

/**
 * A gloss: a chained entity whose text value is a GlossChainedEvent, with its properties and its
 * links to the other hand's gloss and to its hand, hand shape, location and sign type entities.
 * Each link is kept as an object and as an ID. Setting a link also sets its ID; the stored ID
 * counts while no object is linked.
 */
public class GlossChainedEventsEntity extends ChainedEventsEntity {

	/**
	 * Attribute keys under which createSS3Entity writes each link ID and the lock flag and
	 * readSS3Entity reads them back. Any other key is treated as a property, so after a rename,
	 * stored values under the old name would load as properties.
	 */
	private static final String GLOSS = "dependentGlossEntityID";
	private static final String HAND = "dependentHandEntityID";
	private static final String HAND_SHAPE = "dependentHandShapeEntityID";
	private static final String LOCATION = "dependentLocationEntityID";
	private static final String SIGN_TYPE = "dependentSignTypeEntityID";
	private static final String CORRESPONDING = "correspondingGlossEntityID";
	private static final String LOCKED_LEFT_RIGHT = "lockedLeftRightAlignments";

	/**
	 * Free-form properties: written as attributes after the named keys, and filled on load with
	 * every attribute that is not one of those keys.
	 */
	private GlossEntityProperties glossEntityProperties = new GlossEntityProperties();

	private GlossChainedEventsEntity dependentGlossEntity;
	private ChainedEventsEntity dependentHandEntity;
	private HandShapeEntity dependentHandShapeEntity;
	private LocationEntity dependentLocationEntity;
	private SignTypeEntity dependentSignTypeEntity;

	/**
	 * Stored IDs, read on load or set directly; each one counts only while the matching object
	 * field is null.
	 */
	private String dependentGlossEntityID;
	private String dependentHandEntityID;
	private String dependentHandShapeEntityID;
	private String dependentLocationEntityID;
	private String dependentSignTypeEntityID;
	private String correspondingGlossEntityID;
	private boolean lockedLeftRightAlignments;

	public GlossChainedEventsEntity(ChainedEventsCollection collection, SignStreamSegmentPanel panel, Field field) {
		super(collection, panel, field);
	}

	public GlossEntityProperties getGlossEntityProperties() {
		return glossEntityProperties;
	}

	public GlossChainedEvent getGlossChainedEvent() {
		return (GlossChainedEvent) getTextValue();
	}

	/**
	 * Prefers the linked object's ID, so an object linked after loading overrides the ID that was
	 * read from storage.
	 */
	private static String idOf(EventsEntity entity, String storedID) {
		return entity != null ? entity.getID() : storedID;
	}

	public GlossChainedEventsEntity getDependentGlossEntity() {
		return dependentGlossEntity;
	}

	public void setDependentGlossEntity(GlossChainedEventsEntity entity) {
		this.dependentGlossEntity = entity;
		// Passing null clears both the object and its stored ID, because idOf then returns the
		// null given for storedID.
		this.dependentGlossEntityID = idOf(entity, null);
	}

	public String getDependentGlossEntityID() {
		return idOf(dependentGlossEntity, dependentGlossEntityID);
	}

	public ChainedEventsEntity getDependentHandEntity() {
		return dependentHandEntity;
	}

	public void setDependentHandEntity(ChainedEventsEntity entity) {
		this.dependentHandEntity = entity;
		this.dependentHandEntityID = idOf(entity, null);
	}

	public String getDependentHandEntityID() {
		return idOf(dependentHandEntity, dependentHandEntityID);
	}

	public HandShapeEntity getDependentHandShapeEntity() {
		return dependentHandShapeEntity;
	}

	public void setDependentHandShapeEntity(HandShapeEntity entity) {
		this.dependentHandShapeEntity = entity;
		this.dependentHandShapeEntityID = idOf(entity, null);
	}

	public String getDependentHandShapeEntityID() {
		return idOf(dependentHandShapeEntity, dependentHandShapeEntityID);
	}

	public LocationEntity getDependentLocationEntity() {
		return dependentLocationEntity;
	}

	public void setDependentLocationEntity(LocationEntity entity) {
		this.dependentLocationEntity = entity;
		this.dependentLocationEntityID = idOf(entity, null);
	}

	public String getDependentLocationEntityID() {
		return idOf(dependentLocationEntity, dependentLocationEntityID);
	}

	/**
	 * Changes only the stored ID; while a location entity is linked, getDependentLocationEntityID
	 * still returns that entity's ID.
	 */
	public void setDependentLocationEntityID(String id) {
		this.dependentLocationEntityID = id;
	}

	public SignTypeEntity getDependentSignTypeEntity() {
		return dependentSignTypeEntity;
	}

	public void setDependentSignTypeEntity(SignTypeEntity entity) {
		this.dependentSignTypeEntity = entity;
		this.dependentSignTypeEntityID = idOf(entity, null);
	}

	public String getDependentSignTypeEntityID() {
		return idOf(dependentSignTypeEntity, dependentSignTypeEntityID);
	}

	/**
	 * Held only as an ID; there is no object link for the corresponding gloss.
	 */
	public String getCorrespondingGlossEntityID() {
		return correspondingGlossEntityID;
	}

	public void setCorrespondingGlossEntityID(String id) {
		this.correspondingGlossEntityID = id;
	}

	public boolean isLockedLeftRightAlignments() {
		return lockedLeftRightAlignments;
	}

	public void setLockedLeftRightAlignments(boolean locked) {
		this.lockedLeftRightAlignments = locked;
	}

	/**
	 * Returns a new hand entity for the hand field with this ID, with a copy of the gloss's text
	 * event and holds and a new ID, referring to this gloss. It belongs to no field until it is
	 * added to one.
	 */
	public ChainedEventsEntity clone(String fieldId) {
		ChainedEventsCollection collection = new ChainedEventsCollection();
		// The text value is cast to GlossChainedEvent, so a gloss whose text value is another
		// event type throws ClassCastException here.
		collection.setTextValueEvent(getGlossChainedEvent().cloneGlossChainedEvent());
		// Holds are optional: a missing hold stays unset on the copy instead of being cloned.
		if (getInitialHold() != null) {
			collection.setInitialHoldEvent(getInitialHold().cloneChainedEvent());
		}
		if (getFinalHold() != null) {
			collection.setFinalHoldEvent(getFinalHold().cloneChainedEvent());
		}
		ChainedEventsEntity hand = new ChainedEventsEntity(collection, getSignStreamSegmentPanel(), null);
		// The hand refers back to this gloss by its ID rather than by the object.
		hand.setRefEntityId(getID());
		return hand;
	}

	/**
	 * Stores the chained items, the link IDs and the properties.
	 */
	@Override
	public SS3Entity createSS3Entity() {
		SS3Entity entity = super.createSS3Entity();
		Map<String, String> attributes = entity.getAttributes();
		// Goes through the getters, so a linked object's ID is written in preference to a stored
		// one. A link that has neither is left out.
		putIfSet(attributes, GLOSS, getDependentGlossEntityID());
		putIfSet(attributes, HAND, getDependentHandEntityID());
		putIfSet(attributes, HAND_SHAPE, getDependentHandShapeEntityID());
		putIfSet(attributes, LOCATION, getDependentLocationEntityID());
		putIfSet(attributes, SIGN_TYPE, getDependentSignTypeEntityID());
		putIfSet(attributes, CORRESPONDING, correspondingGlossEntityID);
		// Always written, even when false, unlike the link IDs.
		attributes.put(LOCKED_LEFT_RIGHT, Boolean.toString(lockedLeftRightAlignments));
		// Copied last, so a property whose key equals one of the names above replaces that value
		// in the stored attributes.
		attributes.putAll(glossEntityProperties.getValues());
		return entity;
	}

	private static void putIfSet(Map<String, String> attributes, String name, String value) {
		if (value != null) {
			attributes.put(name, value);
		}
	}

	/**
	 * Takes the stored link IDs; every other attribute is a property.
	 */
	@Override
	public void readSS3Entity(SS3Entity entity) {
		// The superclass reads its part first; the loop below then sees every attribute of the
		// entity.
		super.readSS3Entity(entity);
		for (Map.Entry<String, String> attribute : entity.getAttributes().entrySet()) {
			String value = attribute.getValue();
			switch (attribute.getKey()) {
			case GLOSS: dependentGlossEntityID = value; break;
			case HAND: dependentHandEntityID = value; break;
			case HAND_SHAPE: dependentHandShapeEntityID = value; break;
			case LOCATION: dependentLocationEntityID = value; break;
			case SIGN_TYPE: dependentSignTypeEntityID = value; break;
			case CORRESPONDING: correspondingGlossEntityID = value; break;
			// Boolean.parseBoolean gives true only for "true" in any letter case; any other text,
			// or null, gives false.
			case LOCKED_LEFT_RIGHT: lockedLeftRightAlignments = Boolean.parseBoolean(value); break;
			// Properties that are already present stay; loaded ones are added or overwrite by key.
			default: glossEntityProperties.getValues().put(attribute.getKey(), value);
			}
		}
	}
}
