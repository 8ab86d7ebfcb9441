/*
 * Sends the inherited add, delete and list operations to the field's own
 * GlossChainedEventsEntityCollection, so every entity of this field is a gloss. It also finds the
 * glosses that overlap a pixel range.
 */
package edu.bu.signstream.grepresentation.fields.glossField;

import edu.bu.signstream.grepresentation.fields.EventsEntity;
import edu.bu.signstream.grepresentation.fields.nonManualField.NonManualField;
import edu.bu.signstream.grepresentation.view.main.SignStreamSegmentPanel;

import java.util.ArrayList;

/**
 * A gloss field (RGLS or LGLS). Its entities are those of its gloss entity collection.
 */
public class GlossField extends NonManualField {

	/**
	 * Owns the field's entity list and its selection.
	 */
	private final GlossChainedEventsEntityCollection collection = new GlossChainedEventsEntityCollection();

	public GlossField(String fieldID, String code, String name, SignStreamSegmentPanel panel) {
		super(fieldID, code, name, panel);
	}

	public GlossChainedEventsEntityCollection getGlossChainedEventsEntityCollection() {
		return collection;
	}

	@Override
	public ArrayList<GlossChainedEventsEntity> getEntities() {
		// Returns the collection's live list, so callers see later adds and deletes.
		return collection.getEntities();
	}

	@Override
	protected void addToEntities(EventsEntity entity) {
		// The cast makes adding a non-gloss entity throw ClassCastException.
		collection.addEntity((GlossChainedEventsEntity) entity);
	}

	@Override
	public void deleteEntity(EventsEntity entity) {
		// Deleting the selected gloss also clears the selection.
		collection.deleteEntity((GlossChainedEventsEntity) entity);
	}

	public void addGlossChainedEventsEntity(GlossChainedEventsEntity entity) {
		addEventsEntity(entity);
	}

	/**
	 * Returns the glosses that overlap the pixel interval from start to end.
	 */
	public ArrayList<GlossChainedEventsEntity> getEntitiesInInterval(int startCoordinate, int endCoordinate) {
		ArrayList<GlossChainedEventsEntity> result = new ArrayList<GlossChainedEventsEntity>();
		for (GlossChainedEventsEntity entity : getEntities()) {
			// Both ends are inclusive: a gloss spanning 10 to 20 overlaps the interval 20 to 30
			// but not 21 to 30.
			if (entity.getStartTimeCoordinate() <= endCoordinate && entity.getEndTimeCoordinate() >= startCoordinate) {
				result.add(entity);
			}
		}
		return result;
	}
}
