/*
 * Ordered list of one utterance's gloss window items, filled by the database reader. Handedness is
 * taken from the first item alone.
 */
package edu.bu.signstream.common.util.vo.ss3.db;

import java.util.ArrayList;

/**
 * A stored utterance: the gloss window items that it is made of.
 */
public class SS3GlossWindowSegment {

	private final String id;
	private final ArrayList<SS3GlossWindowItem> items = new ArrayList<SS3GlossWindowItem>();

	public SS3GlossWindowSegment(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public ArrayList<SS3GlossWindowItem> getItems() {
		return items;
	}

	/**
	 * Returns the handedness of the first item's participant. A missing participant counts as
	 * right-handed.
	 */
	public boolean isDominantHandRight() {
		// The checks short-circuit in order, so an empty list also counts as right-handed and a
		// null participant is never asked.
		return items.isEmpty() || items.get(0).getSelectedParticipant() == null
				|| items.get(0).getSelectedParticipant().isDominantHandRight();
	}
}
