/*
 * Loads a database from XML into participants, graph files, utterances and per-field tracks, then
 * hands out tracks either whole or cut to an utterance's time span. getTrack(fieldID, items) and
 * setTrackEntities work as a pair. The first returns the stored entities that start in the span,
 * shared by reference, and the second swaps those entities for a new list. An entity is in span
 * when its earliest item start falls inside any item's inclusive start–end range.
 */
package edu.bu.signstream.common.util.vo.ss3.db;

import edu.bu.signstream.common.util.vo.TimeInfo;
import edu.bu.signstream.common.util.vo.ss3.media.SS3MediaFile;
import edu.bu.signstream.common.util.vo.ss3.participants.SS3Participant;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import javax.xml.parsers.DocumentBuilderFactory;
import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * A loaded database: participants, graph files, utterances and one track per field.
 */
public class SS3Database {

	/**
	 * Keyed by participant id so that utterance items can find their signer; insertion keeps file
	 * order.
	 */
	private final LinkedHashMap<String, SS3Participant> participants = new LinkedHashMap<String, SS3Participant>();
	private final ArrayList<SS3MediaFile> graphFiles = new ArrayList<SS3MediaFile>();
	private final ArrayList<SS3GlossWindowSegment> utterances = new ArrayList<SS3GlossWindowSegment>();
	private final LinkedHashMap<String, SS3Track> tracks = new LinkedHashMap<String, SS3Track>();

	/**
	 * Reads a database file: participants, graph files (named relative to the database file),
	 * utterances and tracks.
	 */
	public static SS3Database read(File file) throws Exception {
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
		SS3Database db = new SS3Database();
		// Participants must be read before utterances, because their items look them up here. Any
		// dominantHand other than "L", including an absent one, counts as right.
		for (Element p : elements(root, "participant")) {
			db.participants.put(p.getAttribute("id"), new SS3Participant(p.getAttribute("id"), p.getAttribute("name"),
					!p.getAttribute("dominantHand").equals("L")));
		}
		for (Element m : elements(root, "mediaFile")) {
			db.graphFiles.add(new SS3MediaFile(m.getAttribute("id"), new File(file.getParentFile(), m.getAttribute("file"))));
		}
		for (Element u : elements(root, "utterance")) {
			SS3GlossWindowSegment utterance = new SS3GlossWindowSegment(u.getAttribute("id"));
			for (Element i : elements(u, "item")) {
				// An item naming an unknown participant gets null. A missing or non-numeric start
				// or end makes parseInt throw, which aborts the whole read.
				utterance.getItems().add(new SS3GlossWindowItem(db.participants.get(i.getAttribute("participant")),
						Integer.parseInt(i.getAttribute("start")), Integer.parseInt(i.getAttribute("end"))));
			}
			db.utterances.add(utterance);
		}
		for (Element t : elements(root, "track")) {
			// Track elements that share a fieldId feed the same track, since getTrack creates it
			// only once.
			SS3Track track = db.getTrack(t.getAttribute("fieldId"));
			for (Element e : elements(t, "entity")) {
				track.getEntities().add(readEntity(e));
			}
		}
		return db;
	}

	private static SS3Entity readEntity(Element e) {
		SS3Entity entity = new SS3Entity();
		NamedNodeMap attributes = e.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++) {
			Node a = attributes.item(i);
			String value = a.getNodeValue();
			switch (a.getNodeName()) {
				case "id":
					entity.setID(value);
					break;
				case "refEntityId":
					entity.setRefEntityId(value);
					break;
				case "lockedGlossPhoneAlignments":
					// Boolean.parseBoolean gives true only for "true", ignoring case; any other
					// text gives false.
					entity.setLockedGlossPhoneAlignments(Boolean.parseBoolean(value));
					break;
				default:
					// Every other attribute is kept by name as text.
					entity.getAttributes().put(a.getNodeName(), value);
			}
		}
		for (Element i : elements(e, "item")) {
			// Unlike the coding scheme reader, an item without iid gets null here. An item without
			// text keeps a null text.
			SS3Item item = new SS3Item(i.getAttribute("id"), i.hasAttribute("iid") ? i.getAttribute("iid") : null,
					new TimeInfo(Integer.parseInt(i.getAttribute("start"))), new TimeInfo(Integer.parseInt(i.getAttribute("end"))));
			if (i.hasAttribute("text")) {
				item.setText(i.getAttribute("text"));
			}
			entity.addItem(item);
		}
		return entity;
	}

	private static ArrayList<Element> elements(Element parent, String tag) {
		ArrayList<Element> result = new ArrayList<Element>();
		NodeList nodes = parent.getElementsByTagName(tag);
		for (int i = 0; i < nodes.getLength(); i++) {
			result.add((Element) nodes.item(i));
		}
		return result;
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
			// The new track is stored, so later calls and setTrackEntities share it.
			track = new SS3Track(fieldID);
			tracks.put(fieldID, track);
		}
		return track;
	}

	/**
	 * Returns a new track holding the field's entities that start within the items' time span.
	 * Clearing it removes those entities from the database's track.
	 */
	public SS3Track getTrack(String fieldID, ArrayList<SS3GlossWindowItem> items) {
		SS3Track result = new SS3Track(fieldID);
		// The filtered track shares its entity objects with the stored one, and this link lets
		// clear remove them from the database too.
		result.storedTrack = getTrack(fieldID);
		for (SS3Entity entity : result.storedTrack.getEntities()) {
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
		// Removing first and appending afterward moves the new entities to the end of the track.
		// The given entities are not checked against the span.
		track.getEntities().removeIf(entity -> isInSpan(entity, items));
		track.getEntities().addAll(entities);
	}

	private static boolean isInSpan(SS3Entity entity, ArrayList<SS3GlossWindowItem> items) {
		// An entity without items has a start of Integer.MAX_VALUE and so falls in no span.
		// Example: with an item from 1000 to 2000, a start of 2000 is in span and 2001 is not.
		int start = entity.getStartTime();
		for (SS3GlossWindowItem item : items) {
			if (start >= item.getStartTime() && start <= item.getEndTime()) {
				return true;
			}
		}
		return false;
	}
}
