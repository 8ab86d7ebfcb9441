package edu.bu.signstream.grepresentation.view.main;

import edu.bu.signstream.common.util.vo.ss3.db.SS3Database;
import edu.bu.signstream.common.util.vo.ss3.db.SS3Entity;
import edu.bu.signstream.grepresentation.fields.EventsEntity;
import edu.bu.signstream.grepresentation.fields.FieldWrapper;
import edu.bu.signstream.grepresentation.fields.Segment;
import edu.bu.signstream.grepresentation.fields.graphField.GraphFieldWrapper;

import java.util.ArrayList;

import javax.swing.JPanel;

/**
 * Shows the open segments (utterances) as rows of tiers. Movie time maps to x pixels through one
 * scale, which the entities' coordinate getters use too.
 */
public class SignStreamSegmentPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	/** Width of the tier label column, in pixels. */
	public static final int LABEL_WIDTH = 130;

	/** Milliseconds of movie time per pixel. */
	public static final int MS_PER_PIXEL = 5;

	private final SS3Database database;
	private final ArrayList<Segment> segments = new ArrayList<Segment>();
	private ArrayList<Segment> shownSegments = new ArrayList<Segment>();

	public SignStreamSegmentPanel(SS3Database database) {
		this.database = database;
	}

	public SS3Database getSS3Database() {
		return database;
	}

	/**
	 * Returns the live list of open segments.
	 */
	public ArrayList<Segment> getSegments() {
		return segments;
	}

	/**
	 * Shows the given segments, in their order.
	 */
	public void loadUtterance(ArrayList<Segment> segmentsToShow) {
		this.shownSegments = new ArrayList<Segment>(segmentsToShow);
		revalidate();
		repaint();
	}

	public ArrayList<Segment> getShownSegments() {
		return shownSegments;
	}

	/**
	 * Returns the x pixel of a movie time.
	 */
	public int getTimeCoordinate(int movieTime) {
		return LABEL_WIDTH + movieTime / MS_PER_PIXEL;
	}

	/**
	 * Writes the entities of every open segment's tiers back into the loaded database, replacing
	 * the stored entities of each field within the segment's time span. Graph tiers are left as
	 * they are, since their data comes from graph files.
	 */
	public void updateLoadedDatabase() {
		for (Segment segment : segments) {
			for (FieldWrapper wrapper : segment.getFieldWrappersCollection().getFieldWrappers()) {
				if (wrapper instanceof GraphFieldWrapper) {
					continue;
				}
				ArrayList<SS3Entity> entities = new ArrayList<SS3Entity>();
				for (EventsEntity entity : wrapper.getField().getEntities()) {
					entities.add(entity.createSS3Entity());
				}
				database.setTrackEntities(wrapper.getField().getFieldID(), segment.getSS3GlossWindowItems(), entities);
			}
		}
	}
}
