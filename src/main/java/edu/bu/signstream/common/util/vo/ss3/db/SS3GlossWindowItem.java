/*
 * Immutable span of one participant's signing within an utterance. The database uses its inclusive
 * start and end to decide which entities belong to the utterance.
 */
package edu.bu.signstream.common.util.vo.ss3.db;

import edu.bu.signstream.common.util.vo.ss3.participants.SS3Participant;

/**
 * A stretch of an utterance signed by one participant, from start to end movie time.
 */
public class SS3GlossWindowItem {

	private final SS3Participant participant;
	private final int startTime;
	private final int endTime;

	public SS3GlossWindowItem(SS3Participant participant, int startTime, int endTime) {
		this.participant = participant;
		this.startTime = startTime;
		this.endTime = endTime;
	}

	/**
	 * Returns the participant, or null when the item names none.
	 */
	public SS3Participant getSelectedParticipant() {
		return participant;
	}

	/**
	 * Movie time in milliseconds, as read from the file's start attribute.
	 */
	public int getStartTime() {
		return startTime;
	}

	public int getEndTime() {
		return endTime;
	}
}
