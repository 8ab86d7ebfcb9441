/*
 * Immutable signer record. Its handedness, set from a dominantHand attribute other than "L",
 * decides an utterance's dominant hand through the utterance's first item.
 */
package edu.bu.signstream.common.util.vo.ss3.participants;

/**
 * A signer recorded in the database.
 */
public class SS3Participant {

	private final String id;
	private final String name;
	private final boolean dominantHandRight;

	public SS3Participant(String id, String name, boolean dominantHandRight) {
		this.id = id;
		this.name = name;
		this.dominantHandRight = dominantHandRight;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public boolean isDominantHandRight() {
		return dominantHandRight;
	}
}
