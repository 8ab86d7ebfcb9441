/*
 * Builds one text line per database utterance into a list model shown in a scrolling list. Each
 * line is the utterance ID, then the first item's participant if there is one. After that come the
 * glosses of the dominant hand's gloss track in start time order, keeping value items and skipping
 * onset, offset and hold items. The list is filled at construction and again whenever
 * updateUtteranceLists is called.
 */
package edu.bu.signstream.grepresentation.view.main;

import edu.bu.signstream.common.util.vo.ss3.db.SS3Database;
import edu.bu.signstream.common.util.vo.ss3.db.SS3Entity;
import edu.bu.signstream.common.util.vo.ss3.db.SS3GlossWindowSegment;
import edu.bu.signstream.common.util.vo.ss3.db.SS3Item;
import edu.bu.signstream.grepresentation.fields.nonManualField.ChainedEventsEntity;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Lists the utterances of the loaded database: ID, participant and the dominant hand's glosses.
 */
public class UtteranceView extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Items with these IDs mark the timing parts of a gloss rather than its text, so they are left
	 * out of each line.
	 */
	private static final List<String> NON_VALUE_ITEMS = List.of(ChainedEventsEntity.ONSET_ID, ChainedEventsEntity.OFFSET_ID,
			ChainedEventsEntity.HOLD_ID);

	private final SS3Database database;
	private final DefaultListModel<String> utterances = new DefaultListModel<String>();

	public UtteranceView(SS3Database database) {
		super(new BorderLayout());
		this.database = database;
		add(new JLabel("Utterances"), BorderLayout.NORTH);
		add(new JScrollPane(new JList<String>(utterances)), BorderLayout.CENTER);
		setPreferredSize(new Dimension(260, 0));
		updateUtteranceLists();
	}

	/**
	 * Reads the utterance list again from the database.
	 */
	public void updateUtteranceLists() {
		// Cleared first so that a refresh replaces the lines rather than appending to them.
		utterances.clear();
		for (SS3GlossWindowSegment utterance : database.getUtterances()) {
			StringBuilder line = new StringBuilder(utterance.getId());
			if (!utterance.getItems().isEmpty() && utterance.getItems().get(0).getSelectedParticipant() != null) {
				line.append(" (").append(utterance.getItems().get(0).getSelectedParticipant().getName()).append(")");
			}
			line.append(":");
			// Right-dominant utterances read track 10000; left-dominant ones read track 10001.
			String glossFieldID = utterance.isDominantHandRight() ? "10000" : "10001";
			ArrayList<SS3Entity> glosses = database.getTrack(glossFieldID, utterance.getItems()).getEntities();
			// Sorted by start time so the glosses read in signing order.
			glosses.sort(Comparator.comparingInt(SS3Entity::getStartTime));
			for (SS3Entity gloss : glosses) {
				for (SS3Item item : gloss.getItems()) {
					if (!NON_VALUE_ITEMS.contains(item.getId())) {
						// Example: a gloss with onset, value BOOK and offset items adds just "
						// BOOK".
						line.append(" ").append(item.getText());
					}
				}
			}
			utterances.addElement(line.toString());
		}
	}
}
