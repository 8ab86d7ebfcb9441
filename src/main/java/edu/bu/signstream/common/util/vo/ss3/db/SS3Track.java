/*
 * List of stored entities for one field. It is either the database's own track or a filtered one
 * built by SS3Database.getTrack with items, which links back through storedTrack.
 */
package edu.bu.signstream.common.util.vo.ss3.db;

import java.util.ArrayList;

/**
 * The stored entities of one coding scheme field.
 */
public class SS3Track {

	private final String fieldID;
	private final ArrayList<SS3Entity> entities = new ArrayList<SS3Entity>();

	/**
	 * The database's track that this one was filtered from, or null. Clearing this track removes
	 * its entities from that one too.
	 */
	SS3Track storedTrack;

	public SS3Track(String fieldID) {
		this.fieldID = fieldID;
	}

	public String getFieldID() {
		return fieldID;
	}

	/**
	 * Returns the live entity list.
	 */
	public ArrayList<SS3Entity> getEntities() {
		return entities;
	}

	public void clear() {
		if (storedTrack != null) {
			// This must run before the own list is cleared, because the entities to remove are
			// read from that list. removeAll matches by equals, which SS3Entity leaves as
			// identity.
			storedTrack.entities.removeAll(entities);
		}
		entities.clear();
	}

	/**
	 * Returns the entity with this ID, or null.
	 */
	public SS3Entity getSS3Entity(String entityID) {
		for (SS3Entity entity : entities) {
			// Entities with a null ID are skipped, so a null entityID finds nothing.
			if (entity.getID() != null && entity.getID().equals(entityID)) {
				return entity;
			}
		}
		return null;
	}
}
