package edu.bu.signstream.common.util.vo.ss3.db;

import edu.bu.signstream.common.util.vo.ss3.media.SS3MediaFile;
import edu.bu.signstream.common.util.vo.ss3.participants.SS3Participant;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * A loaded database: participants, graph files, utterances and one track per field.
 */
public class SS3Database {

	private final LinkedHashMap<String, SS3Participant> participants = new LinkedHashMap<String, SS3Participant>();
	private final ArrayList<SS3MediaFile> graphFiles = new ArrayList<SS3MediaFile>();
	private final ArrayList<SS3GlossWindowSegment> utterances = new ArrayList<SS3GlossWindowSegment>();
	private final LinkedHashMap<String, SS3Track> tracks = new LinkedHashMap<String, SS3Track>();

	public LinkedHashMap<String, SS3Participant> getParticipants() {
		return participants;
	}

	public ArrayList<SS3MediaFile> getGraphFilesCollection() {
		return graphFiles;
	}

	public ArrayList<SS3GlossWindowSegment> getUtterances() {
		return utterances;
	}

	/**
	 * Returns the whole track of the field, creating an empty one when the database has none.
	 */
	public SS3Track getTrack(String fieldID) {
		SS3Track track = tracks.get(fieldID);
		if (track == null) {
			track = new SS3Track(fieldID);
			tracks.put(fieldID, track);
		}
		return track;
	}

	/**
	 * Returns a new track holding the field's entities that start within the items' time span.
	 * Clearing it leaves the database as it is.
	 */
	public SS3Track getTrack(String fieldID, ArrayList<SS3GlossWindowItem> items) {
		SS3Track result = new SS3Track(fieldID);
		for (SS3Entity entity : getTrack(fieldID).getEntities()) {
			if (isInSpan(entity, items)) {
				result.getEntities().add(entity);
			}
		}
		return result;
	}

	/**
	 * Replaces the field's entities that start within the items' time span by the given ones.
	 */
	public void setTrackEntities(String fieldID, ArrayList<SS3GlossWindowItem> items, ArrayList<SS3Entity> entities) {
		SS3Track track = getTrack(fieldID);
		track.getEntities().removeIf(entity -> isInSpan(entity, items));
		track.getEntities().addAll(entities);
	}

	private static boolean isInSpan(SS3Entity entity, ArrayList<SS3GlossWindowItem> items) {
		int start = entity.getStartTime();
		for (SS3GlossWindowItem item : items) {
			if (start >= item.getStartTime() && start <= item.getEndTime()) {
				return true;
			}
		}
		return false;
	}
}
