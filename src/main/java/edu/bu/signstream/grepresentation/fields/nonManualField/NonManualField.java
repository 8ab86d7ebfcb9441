/*
 * Holds the chained entities of one tier and tells whether a movie-time range is free of them.
 */
package edu.bu.signstream.grepresentation.fields.nonManualField;

import edu.bu.signstream.grepresentation.fields.EventsEntity;
import edu.bu.signstream.grepresentation.fields.Field;
import edu.bu.signstream.grepresentation.view.main.SignStreamSegmentPanel;

/**
 * A field of chained entities: non-manual, hand, text and gloss tiers.
 */
public class NonManualField extends Field {

	public NonManualField(String fieldID, String code, String name, SignStreamSegmentPanel panel) {
		super(fieldID, code, name, panel);
	}

	/**
	 * Returns true when no entity overlaps the movie-time range from start to end.
	 */
	public boolean isEmptyInterval(int startMovieTime, int endMovieTime) {
		for (EventsEntity entity : getEntities()) {
			// Both ends count: an entity from 100 to 200 overlaps a range from 200 to 300, so
			// spans that only touch are not empty. Every entity needs start and end times here.
			if (entity.getStartTimeInfo().getMovieTime() <= endMovieTime && entity.getEndTimeInfo().getMovieTime() >= startMovieTime) {
				return false;
			}
		}
		return true;
	}
}
