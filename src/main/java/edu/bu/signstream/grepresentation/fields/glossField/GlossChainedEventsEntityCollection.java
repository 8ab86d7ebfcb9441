/*
 * Keeps the gloss entities of one field in insertion order, with at most one of them selected, and
 * finds an entity by ID with a linear scan.
 */
package edu.bu.signstream.grepresentation.fields.glossField;

import java.util.ArrayList;

/**
 * The gloss entities of a gloss field and the one selected on it.
 */
public class GlossChainedEventsEntityCollection {

	private final ArrayList<GlossChainedEventsEntity> entities = new ArrayList<GlossChainedEventsEntity>();
	private GlossChainedEventsEntity selectedEntity;

	/**
	 * Returns the live list.
	 */
	public ArrayList<GlossChainedEventsEntity> getEntities() {
		return entities;
	}

	/**
	 * Returns the entity with this ID, or null; a null ID gives null.
	 */
	public GlossChainedEventsEntity getEntity(String entityID) {
		for (GlossChainedEventsEntity entity : entities) {
			// The null check skips entities that have no ID, and a null entityID never equals a
			// string, so it returns null.
			if (entity.getID() != null && entity.getID().equals(entityID)) {
				return entity;
			}
		}
		return null;
	}

	/**
	 * Duplicates are not checked, so the same entity can be added twice.
	 */
	public void addEntity(GlossChainedEventsEntity entity) {
		entities.add(entity);
	}

	/**
	 * Removes the entity, and unselects it when it was selected. Null or absent entities are
	 * ignored.
	 */
	public void deleteEntity(GlossChainedEventsEntity entity) {
		// ArrayList.remove drops only the first equal element, while the selection is cleared by
		// identity.
		entities.remove(entity);
		if (selectedEntity == entity) {
			selectedEntity = null;
		}
	}

	public GlossChainedEventsEntity getSelectedEntity() {
		return selectedEntity;
	}

	public void setSelectedEntity(GlossChainedEventsEntity selectedEntity) {
		this.selectedEntity = selectedEntity;
	}
}
