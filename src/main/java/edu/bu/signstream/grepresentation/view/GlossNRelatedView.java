/*
 * Gives the gloss edit dialog the segment it edits and a way to redraw it; update revalidates and
 * then repaints the segment's panel, so layout is recomputed before painting.
 */
package edu.bu.signstream.grepresentation.view;

import edu.bu.signstream.grepresentation.fields.Segment;

/**
 * The view of a segment's gloss and related tiers that the gloss edit dialog works on.
 */
public class GlossNRelatedView {

	private final Segment segment;

	public GlossNRelatedView(Segment segment) {
		this.segment = segment;
	}

	/**
	 * Returns the segment being edited.
	 */
	public Segment getSegment() {
		return segment;
	}

	/**
	 * Shows the segment's tiers again after a save.
	 */
	public void update() {
		segment.getSignStreamSegmentPanel().revalidate();
		segment.getSignStreamSegmentPanel().repaint();
	}
}
