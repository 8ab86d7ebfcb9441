/*
 * Paints the open segments as a timeline. Rows are rebuilt from each shown segment's label tree on
 * every paint and every click. A click is mapped back to a row by dividing its y by the fixed row
 * height, and to an entity through the field's getEntityAt, using the same x scale that drew it.
 * The shared media toolbar holds the current selection: painting reads it and clicking writes it.
 * updateLoadedDatabase writes edits back to the database, one field and segment at a time.
 */
package edu.bu.signstream.grepresentation.view.main;

import edu.bu.signstream.common.util.vo.ss3.db.SS3Database;
import edu.bu.signstream.common.util.vo.ss3.db.SS3Entity;
import edu.bu.signstream.common.util.vo.ss3.db.SS3GlossWindowItem;
import edu.bu.signstream.common.util.vo.ss3.participants.SS3Participant;
import edu.bu.signstream.grepresentation.fields.Event;
import edu.bu.signstream.grepresentation.fields.EventsEntity;
import edu.bu.signstream.grepresentation.fields.Field;
import edu.bu.signstream.grepresentation.fields.FieldWrapper;
import edu.bu.signstream.grepresentation.fields.GraphFileRow;
import edu.bu.signstream.grepresentation.fields.Segment;
import edu.bu.signstream.grepresentation.fields.glossField.GlossChainedEventsEntity;
import edu.bu.signstream.grepresentation.fields.glossField.GlossField;
import edu.bu.signstream.grepresentation.fields.glossField.GlossFieldWrapper;
import edu.bu.signstream.grepresentation.fields.glossField.dialog.GlossEditDialog;
import edu.bu.signstream.grepresentation.fields.graphField.GraphFieldWrapper;
import edu.bu.signstream.grepresentation.fields.nonManualField.ChainedEventsEntity;
import edu.bu.signstream.grepresentation.reguestsHandler.SS3Singleton;
import edu.bu.signstream.grepresentation.view.LabelObject;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

/**
 * Shows the open segments (utterances) as rows of tiers. Movie time maps to x pixels through one
 * scale, which the entities' coordinate getters use too, with each utterance starting at the left. Clicking an entity selects it; double
 * clicking a gloss opens the gloss edit dialog.
 */
public class SignStreamSegmentPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	/** Width of the tier label column, in pixels. */
	public static final int LABEL_WIDTH = 130;

	/** Milliseconds of movie time per pixel. */
	public static final int MS_PER_PIXEL = 5;

	private static final int ROW_HEIGHT = 22;
	private static final int MIN_BOX_WIDTH = 4;

	private final SS3Database database;
	private final UtteranceView utteranceView;
	/**
	 * Every open segment. It sets the time origin and is what gets written back; callers change it
	 * through getSegments.
	 */
	private final ArrayList<Segment> segments = new ArrayList<Segment>();
	/**
	 * Kept separate from segments: only these are drawn and laid out.
	 */
	private ArrayList<Segment> shownSegments = new ArrayList<Segment>();

	public SignStreamSegmentPanel(SS3Database database) {
		this.database = database;
		this.utteranceView = new UtteranceView(database);
		setBackground(Color.WHITE);
		// Selection happens on press, so a double click reaches select twice, the second time with
		// a click count of 2.
		addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				select(e);
			}
		});
	}

	public SS3Database getSS3Database() {
		return database;
	}

	/**
	 * Returns the list of the database's utterances shown beside this panel.
	 */
	public UtteranceView getUtteranceView() {
		return utteranceView;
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
		// Copied, so later changes to the caller's list do not change what is drawn.
		this.shownSegments = new ArrayList<Segment>(segmentsToShow);
		revalidate();
		repaint();
	}

	public ArrayList<Segment> getShownSegments() {
		return shownSegments;
	}

	/**
	 * Returns the x pixel of a movie time. Each utterance starts at the left: the time is counted
	 * from the latest start of an open segment's item at or before it, since utterances do not
	 * overlap.
	 */
	public int getTimeCoordinate(int movieTime) {
		// Example: with items starting at 0 and 60000, time 61000 gets origin 60000 and x = 130 +
		// 1000 / 5 = 330. A time before every item start keeps origin 0.
		int origin = 0;
		for (Segment segment : segments) {
			for (SS3GlossWindowItem item : segment.getSS3GlossWindowItems()) {
				if (item.getStartTime() <= movieTime) {
					origin = Math.max(origin, item.getStartTime());
				}
			}
		}
		// Integer division drops the remainder, so times within the same 5 ms share a pixel.
		return LABEL_WIDTH + (movieTime - origin) / MS_PER_PIXEL;
	}

	/**
	 * Writes the entities of every open segment's tiers back into the loaded database, replacing
	 * the stored entities of each field within the segment's time span. Graph tiers are left as
	 * they are, since their data comes from graph files.
	 */
	public void updateLoadedDatabase() {
		for (Segment segment : segments) {
			for (FieldWrapper wrapper : segment.getFieldWrappersCollection().getFieldWrappers()) {
				// Skipped so that graph data is never written into the database's tracks.
				if (wrapper instanceof GraphFieldWrapper) {
					continue;
				}
				// Built fresh for each field; a tier with no entities passes an empty list.
				ArrayList<SS3Entity> entities = new ArrayList<SS3Entity>();
				for (EventsEntity entity : wrapper.getField().getEntities()) {
					entities.add(entity.createSS3Entity());
				}
				database.setTrackEntities(wrapper.getField().getFieldID(), segment.getSS3GlossWindowItems(), entities);
			}
		}
	}

	/**
	 * A drawn row: the header of a segment (no tier) or one of its visible tiers.
	 */
	private static class Row {
		final Segment segment;
		final LabelObject tier;

		Row(Segment segment, LabelObject tier) {
			this.segment = segment;
			this.tier = tier;
		}
	}

	/**
	 * Returns the rows from top to bottom: for each shown segment its header, then its visible
	 * tiers in label-tree order.
	 */
	private ArrayList<Row> getRows() {
		ArrayList<Row> rows = new ArrayList<Row>();
		for (Segment segment : shownSegments) {
			// A header row has a null tier, and both painting and select test for that.
			rows.add(new Row(segment, null));
			addTierRows(rows, segment, segment.getRootLabelObject());
		}
		return rows;
	}

	private void addTierRows(ArrayList<Row> rows, Segment segment, LabelObject parent) {
		for (LabelObject tier : parent.getChildren()) {
			// A hidden node hides its whole subtree. A group node without a wrapper adds no row of
			// its own, but its children still can.
			if (tier.isVisible()) {
				if (tier.getWrapper() != null) {
					rows.add(new Row(segment, tier));
				}
				addTierRows(rows, segment, tier);
			}
		}
	}

	@Override
	public Dimension getPreferredSize() {
		// The width starts at the label column and grows to the x of the latest item end; the
		// height is one row per header and per visible tier.
		int width = LABEL_WIDTH;
		for (Segment segment : shownSegments) {
			for (SS3GlossWindowItem item : segment.getSS3GlossWindowItems()) {
				width = Math.max(width, getTimeCoordinate(item.getEndTime()));
			}
		}
		return new Dimension(width + 50, getRows().size() * ROW_HEIGHT);
	}

	/**
	 * Draws each row: a segment's header, or a tier's entities as boxes with their text (a graph
	 * tier as a line). The label column stays at the left of the visible part.
	 */
	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		// The toolbar has to be registered in SS3Singleton already, since its selection is read on
		// every paint.
		EventsEntity selected = SS3Singleton.getMediaToolBar(null).getSelectedEventsEntity();
		// Labels are drawn from the left edge of the visible area, so they stay in place during
		// horizontal scrolling.
		int left = getVisibleRect().x;
		ArrayList<Row> rows = getRows();
		for (int i = 0; i < rows.size(); i++) {
			Row row = rows.get(i);
			int y = i * ROW_HEIGHT;
			String label;
			if (row.tier == null) {
				// Headers use the participant of the segment's first item.
				SS3Participant participant = row.segment.getSS3GlossWindowItems().get(0).getSelectedParticipant();
				label = "Utterance " + row.segment.getParentField().getSS3GlossWindowSegment().getId()
						+ (participant == null ? "" : " - " + participant.getName());
				g.setColor(new Color(220, 225, 235));
				g.fillRect(0, y, getWidth(), ROW_HEIGHT);
			} else {
				label = row.tier.getLabel();
				// The tier is painted first and the label column is filled over it afterwards, so
				// any part of a box left of the column is hidden under the label.
				paintTier(g, row.segment, row.tier.getWrapper(), y, selected);
				g.setColor(getBackground());
				// ROW_HEIGHT - 1 keeps the row's bottom separator line visible.
				g.fillRect(left, y, LABEL_WIDTH, ROW_HEIGHT - 1);
			}
			g.setColor(Color.BLACK);
			g.drawString(label, left + 4, y + ROW_HEIGHT - 6);
		}
	}

	private void paintTier(Graphics g, Segment segment, FieldWrapper wrapper, int y, EventsEntity selected) {
		Color color = wrapper.getField().getColor();
		g.setColor(Color.LIGHT_GRAY);
		g.drawLine(0, y + ROW_HEIGHT - 1, getWidth(), y + ROW_HEIGHT - 1);
		if (wrapper instanceof GraphFieldWrapper) {
			paintGraph(g, ((GraphFieldWrapper) wrapper).getRawGraphList(), segment, y, color);
		}
		for (EventsEntity entity : wrapper.getField().getEntities()) {
			int x = entity.getStartTimeCoordinate();
			// Very short entities are widened to MIN_BOX_WIDTH so they can still be seen and
			// clicked; select searches leftward by the same amount.
			int width = Math.max(entity.getEndTimeCoordinate() - x, MIN_BOX_WIDTH);
			// The same color with alpha 80 gives a translucent fill under the outline.
			g.setColor(new Color(color.getRed(), color.getGreen(), color.getBlue(), 80));
			g.fillRect(x, y + 2, width, ROW_HEIGHT - 5);
			g.setColor(entity == selected ? Color.BLUE : color);
			g.drawRect(x, y + 2, width, ROW_HEIGHT - 5);
			// The selected entity gets a second outline inside the first, so its border is two
			// pixels wide.
			if (entity == selected) {
				g.drawRect(x + 1, y + 3, width - 2, ROW_HEIGHT - 7);
			}
			// Text is drawn in a clipped copy of the graphics, so it is cut off at the box's right
			// edge; the copy is disposed afterwards.
			Graphics text = g.create(x, y, width, ROW_HEIGHT);
			text.setColor(Color.BLACK);
			text.drawString(entity.getText(), 3, ROW_HEIGHT - 6);
			text.dispose();
		}
	}

	/**
	 * Draws the graph rows within the segment's time span as a line, their values scaled into the
	 * row.
	 */
	private void paintGraph(Graphics g, List<GraphFileRow> rows, Segment segment, int y, Color color) {
		ArrayList<GraphFileRow> graph = new ArrayList<GraphFileRow>();
		for (GraphFileRow row : rows) {
			for (SS3GlossWindowItem item : segment.getSS3GlossWindowItems()) {
				// Row times are multiplied by 1000 before comparing with item times. A row is kept
				// if it falls in any of the segment's items, and the break stops it from being
				// added twice.
				if (row.getTime() * 1000 >= item.getStartTime() && row.getTime() * 1000 <= item.getEndTime()) {
					graph.add(row);
					break;
				}
			}
		}
		double min = Double.MAX_VALUE;
		double max = -Double.MAX_VALUE;
		for (GraphFileRow row : graph) {
			min = Math.min(min, row.getValue());
			max = Math.max(max, row.getValue());
		}
		// A flat or empty graph uses a range of 1 to avoid dividing by zero.
		double range = max > min ? max - min : 1;
		int[] xs = new int[graph.size()];
		int[] ys = new int[graph.size()];
		for (int i = 0; i < graph.size(); i++) {
			xs[i] = getTimeCoordinate((int) (graph.get(i).getTime() * 1000));
			// Example: with min 0, max 10 and a value of 5, the offset is 5 / 10 * 14 = 7, so y is
			// the row top + 22 - 4 - 7 = row top + 11, the middle of the row; higher values are
			// drawn higher.
			ys[i] = y + ROW_HEIGHT - 4 - (int) ((graph.get(i).getValue() - min) / range * (ROW_HEIGHT - 8));
		}
		g.setColor(color);
		g.drawPolyline(xs, ys, graph.size());
	}

	/**
	 * Selects the entity under the mouse (or nothing) in the media toolbar, and a gloss also on
	 * its gloss field. A double click on a gloss then opens the gloss edit dialog.
	 */
	private void select(MouseEvent e) {
		ArrayList<Row> rows = getRows();
		// Rows have a fixed height, so the row index is y divided by ROW_HEIGHT. Clicks below the
		// last row, on a header or in the label column do nothing and keep the current selection.
		int index = e.getY() / ROW_HEIGHT;
		if (index >= rows.size() || rows.get(index).tier == null || e.getX() < getVisibleRect().x + LABEL_WIDTH) {
			return;
		}
		Row row = rows.get(index);
		FieldWrapper wrapper = row.tier.getWrapper();
		Field field = wrapper.getField();
		// Boxes are drawn at least MIN_BOX_WIDTH wide, so one-frame entities are picked up to that
		// far right of their end.
		EventsEntity entity = field.getEntityAt(e.getX());
		// The search stops at the first hit, so the nearest entity to the left wins.
		for (int dx = 1; entity == null && dx <= MIN_BOX_WIDTH; dx++) {
			entity = field.getEntityAt(e.getX() - dx);
		}
		// Only chained entities carry an event into the selection; others are selected with a null
		// event.
		Event event = entity instanceof ChainedEventsEntity ? ((ChainedEventsEntity) entity).getValueOrTextValueEvent() : null;
		// A miss clears the selection and passes a null field as well.
		SS3Singleton.getMediaToolBar(null).setSelection(entity, entity == null ? null : field, event);
		repaint();
		if (entity instanceof GlossChainedEventsEntity) {
			((GlossField) field).getGlossChainedEventsEntityCollection().setSelectedEntity((GlossChainedEventsEntity) entity);
			if (e.getClickCount() == 2) {
				GlossEditDialog dialog = new GlossEditDialog((GlossFieldWrapper) wrapper, row.segment);
				dialog.setVisible(true);
				dialog.dispose();
			}
		}
	}
}
