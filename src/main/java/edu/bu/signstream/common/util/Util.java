/*
 * Static helpers: session-wide IDs drawn from one shared atomic counter, a case-insensitive
 * handshape lookup by label, and gloss text trimming for lookup.
 */
package edu.bu.signstream.common.util;

import edu.bu.signstream.common.util.vo.ss3.codingScheme.SS3FieldValue;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Small static helpers shared by the gloss edit dialog and the request handler.
 */
public class Util {

	/**
	 * Seeded with the clock, so that IDs made in one session do not repeat those of an earlier one.
	 */
	private static final AtomicLong COUNTER = new AtomicLong(System.currentTimeMillis());

	/**
	 * Returns an ID that no other call in this session returns.
	 */
	public static String getUniqueNumber() {
		// incrementAndGet gives concurrent callers distinct values; every call from either ID
		// method advances the counter by one.
		return Long.toString(COUNTER.incrementAndGet());
	}

	/**
	 * Returns a longer unique ID, used for location and sign type entities. It never equals a
	 * result of getUniqueNumber, since it is a thousand times larger.
	 */
	public static String getLongUniqueNumber() {
		// floorMod keeps the added part in 0..999 even when nanoTime is negative, so it never
		// reaches the next counter step.
		return Long.toString(COUNTER.incrementAndGet() * 1000 + Math.floorMod(System.nanoTime(), 1000));
	}

	/**
	 * Returns the first value whose label equals the sign bank handshape label, ignoring case. A
	 * null label or a label with no match gives null.
	 */
	public static SS3FieldValue matchSignBank(ArrayList<SS3FieldValue> values, String handshapeLabel) {
		if (handshapeLabel == null) {
			return null;
		}
		for (SS3FieldValue value : values) {
			// Only the search label is trimmed, so a value label that is padded or null never
			// matches; the first match in list order wins.
			if (handshapeLabel.trim().equalsIgnoreCase(value.getLabel())) {
				return value;
			}
		}
		return null;
	}

	/**
	 * Removes the asterisks and plus signs at either end of a gloss text, so that "HOUSE+" and
	 * "*HOUSE" are looked up as "HOUSE".
	 */
	public static String trimAsterisksAndPlusSigns(String text) {
		// Whitespace is stripped along with the marks, and only at the ends: "  *HOUSE+ " gives
		// "HOUSE", while "A+B" stays as it is.
		return text.replaceAll("^[*+\\s]+|[*+\\s]+$", "");
	}
}
