/*
 * Adds a GlossClassifications to the chained event that serves as the text value of a gloss, and
 * can clone that event when a gloss is turned into a hand entity.
 */
package edu.bu.signstream.grepresentation.fields.glossField;

import edu.bu.signstream.common.util.vo.ss3.db.SS3Item;
import edu.bu.signstream.grepresentation.fields.nonManualField.ChainedEvent;
import edu.bu.signstream.grepresentation.view.main.SignStreamSegmentPanel;

/**
 * The text event of a gloss or of a text-type hand entity, with the classification that the
 * gloss edit dialog writes on it.
 */
public class GlossChainedEvent extends ChainedEvent {

	private GlossClassifications glossClassifications = new GlossClassifications();

	public GlossChainedEvent(SignStreamSegmentPanel panel) {
		super(panel);
	}

	public GlossChainedEvent(SS3Item item, SignStreamSegmentPanel panel) {
		super(item, panel);
	}

	public GlossClassifications getGlossClassifications() {
		return glossClassifications;
	}

	/**
	 * Returns a copy with its own TimeInfo objects and an empty classification.
	 */
	public GlossChainedEvent cloneGlossChainedEvent() {
		// copyTo fills the new event from this one, while the new event's own field initializer
		// supplies a fresh GlossClassifications; that is why the clone's classification is empty.
		GlossChainedEvent event = new GlossChainedEvent(getSignStreamSegmentPanel());
		copyTo(event);
		return event;
	}
}
