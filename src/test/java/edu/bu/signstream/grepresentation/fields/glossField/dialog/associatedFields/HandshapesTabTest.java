/*
 * Drives the associated-fields panel through GlossEditing and checks the hand-shape entities that
 * saving writes onto a gloss. Each test selects a gloss by tier ID and text, opens the panel and
 * clicks controls by their labels. It picks from the palette dialog that opens and then reads the
 * gloss's dependent entities. The DialogAnswerer answers any message box with OK and records its
 * title. After each test it is stopped and all windows are disposed, so no dialog carries into the
 * next test.
 */
package edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields;

import static edu.bu.signstream.GlossEditing.all;
import static edu.bu.signstream.GlossEditing.click;
import static edu.bu.signstream.GlossEditing.find;
import static edu.bu.signstream.GlossEditing.labels;
import static edu.bu.signstream.GlossEditing.pick;
import static edu.bu.signstream.GlossEditing.showing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import edu.bu.signstream.DialogAnswerer;
import edu.bu.signstream.GlossEditing;
import edu.bu.signstream.grepresentation.fields.glossField.GlossChainedEventsEntity;
import edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields.handshapeTypes.LeftRightHandshapesType;
import edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields.handshapeTypes.StartEndHandshapesType;
import edu.bu.signstream.grepresentation.fields.glossField.dialog.handShapes.DblHandshapeDialog;
import edu.bu.signstream.grepresentation.fields.glossField.dialog.handShapes.HandShapesPalette;
import edu.bu.signstream.grepresentation.fields.glossField.dialog.handShapes.HandshapeDialog;
import edu.bu.signstream.grepresentation.fields.handShapeField.HandShapeEntity;
import edu.bu.signstream.grepresentation.fields.handShapeField.HandShapeEvent;

import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.Timer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives the Sign Type & Handshapes tab of the gloss edit dialog and its palettes on the sample as
 * a user does.
 */
public class HandshapesTabTest {

	private DialogAnswerer answerer;
	private GlossEditing editing;

	@Before
	public void start() throws Exception {
		// OK closes any message shown during a test, and the recorded titles let the one-frame
		// start/end test check that an Error message appeared.
		answerer = DialogAnswerer.answerWith("OK");
		editing = new GlossEditing();
	}

	@After
	public void stop() {
		answerer.stop();
		GlossEditing.disposeWindows();
	}

	@Test
	public void pickedHandshapesGoOnTheGlossTiersAndShowWhenReopened() {
		GlossChainedEventsEntity gloss = editing.select("10000", "HOUSE");
		AssociatedFieldsPanel afp = editing.open();
		click(afp, "Select handshapes");
		HandshapeDialog palette = showing(HandshapeDialog.class);
		// Picks go to the right-hand pane in pick order, so A then 5 reads back as [A, 5].
		pick(palette, "A");
		pick(palette, "5");
		assertEquals("[A, 5]", labels(hsp(afp).getSelectedRightHandshapesPane().getHandshapes()));
		click(afp, "Enter");

		// Enter gives the dominant gloss a hand entity on 10501 and a hand-shape entity on 1000.
		// Its events carry the field-value IDs of the picks, A as 1001 and 5 as 1023.
		assertEquals("10501", gloss.getDependentHandEntity().getField().getFieldID());
		HandShapeEntity shapes = gloss.getDependentHandShapeEntity();
		assertEquals("1000", shapes.getField().getFieldID());
		assertEquals("[1001, 1023]", ids(shapes));
		// Reopening the panel must rebuild the pane from the saved entity, with the same labels in
		// the same order.
		assertEquals("[A, 5]", labels(hsp(editing.open()).getSelectedRightHandshapesPane().getHandshapes()));
	}

	@Test
	public void differentHandshapesComeFromTwoPalettes() {
		GlossChainedEventsEntity gloss = editing.select("10000", "BOOK");
		AssociatedFieldsPanel afp = editing.open();
		// With DIFF chosen, the button opens a DblHandshapeDialog with two palettes. Palette 0
		// feeds the dominant gloss's shapes and palette 1 those of its paired gloss on field 2000.
		combo(afp).setSelectedItem(LeftRightHandshapesType.DIFF);
		click(afp, "Select handshapes");
		List<HandShapesPalette> palettes = all(showing(DblHandshapeDialog.class), HandShapesPalette.class);
		pick(palettes.get(0), "V");
		pick(palettes.get(1), "5");
		click(afp, "Enter");

		// After V on palette 0 and 5 on palette 1, the dominant entity holds [1002, 1015] and the
		// paired one [1023], the same ID 5 got in the HOUSE test.
		assertEquals("[1002, 1015]", ids(gloss.getDependentHandShapeEntity()));
		HandShapeEntity left = gloss.getDependentGlossEntity().getDependentHandShapeEntity();
		assertEquals("2000", left.getField().getFieldID());
		assertEquals("[1023]", ids(left));
	}

	@Test
	public void sameHandshapesPaletteFillsBothHands() {
		GlossChainedEventsEntity gloss = editing.select("10000", "BOOK");
		AssociatedFieldsPanel afp = editing.open();
		// SAME uses one palette for both hands. Clear empties the panes first, so S is the only
		// shape, saved as 1012 on both the gloss and its pair.
		combo(afp).setSelectedItem(LeftRightHandshapesType.SAME);
		click(afp, "Clear");
		click(afp, "Select handshapes");
		pick(showing(HandshapeDialog.class), "S");
		click(afp, "Enter");

		assertEquals("[1012]", ids(gloss.getDependentHandShapeEntity()));
		assertEquals("[1012]", ids(gloss.getDependentGlossEntity().getDependentHandShapeEntity()));
	}

	@Test
	public void differentStartEndOnOneFrameGlossIsRefused() {
		editing.select("10000", "IX-1p");
		JComboBox<?> startEnd = combo(editing.open());
		// Asking for different start and end shapes on this one-frame gloss is refused. The combo
		// reverts to SAME and exactly one Error message is shown.
		startEnd.setSelectedItem(StartEndHandshapesType.DIFF);
		assertEquals(StartEndHandshapesType.SAME, startEnd.getSelectedItem());
		assertEquals("[Error]", answerer.getTitles().toString());
	}

	@Test
	public void cancelKeepsBothHandsWhenSwitchingToOneHanded() {
		editing.select("10000", "BOOK");
		AssociatedFieldsPanel afp = editing.open();
		List<String> asked = new ArrayList<String>();
		// Switching BOOK to one-handed raises a modal dialog that blocks the click below. While
		// the click waits, this Swing timer runs every 50 ms and presses Cancel in any showing
		// dialog titled exactly "Handshapes ", trailing space included.
		Timer cancel = new Timer(50, e -> {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing() && "Handshapes ".equals(((JDialog) window).getTitle())) {
					asked.add("Handshapes");
					click(window, "Cancel");
				}
			}
		});
		cancel.start();
		click(afp, "One-handed");
		// The timer is stopped right away so it cannot touch dialogs in later steps.
		cancel.stop();

		HandShapePanel hsp = hsp(afp);
		// Exactly one Handshapes prompt must have appeared. Cancelling it leaves the gloss
		// two-handed with B in both panes.
		assertEquals("[Handshapes]", asked.toString());
		assertTrue(hsp.isTwoHandedSelected());
		assertEquals("[B]", labels(hsp.getSelectedRightHandshapesPane().getHandshapes()));
		assertEquals("[B]", labels(hsp.getSelectedLeftHandshapesPane().getHandshapes()));
	}

	@Test
	public void fingerspelledGlossOpensOneHandedWithLetterPalette() {
		// An fs- gloss must open fingerspelled and one-handed, and its palette starts on the
		// Fingerspelled set of 18 buttons. Clear empties the pane but leaves the palette open, so
		// Numbers switches sets and 7 becomes the only shape.
		editing.select("10000", "fs-JOHN");
		AssociatedFieldsPanel afp = editing.open();
		HandShapePanel hsp = hsp(afp);
		assertTrue(hsp.isFingerspelled());
		assertTrue(hsp.isOneHandedSelected());
		click(afp, "Select handshapes");
		HandshapeDialog palette = showing(HandshapeDialog.class);
		assertTrue(find(palette, AbstractButton.class, "Fingerspelled").isSelected());
		assertEquals(18, all(palette.getPalette().getPalette(), AbstractButton.class).size());
		pick(palette, "O");
		click(afp, "Clear");
		assertTrue(hsp.getSelectedRightHandshapesPane().getHandshapes().isEmpty());
		click(palette, "Numbers");
		pick(palette, "7");
		assertEquals("[7]", labels(hsp.getSelectedRightHandshapesPane().getHandshapes()));
	}

	/**
	 * Looks up the HandShapePanel inside the panel by type, passing no label.
	 */
	private static HandShapePanel hsp(AssociatedFieldsPanel afp) {
		return find(afp, HandShapePanel.class, null);
	}

	/**
	 * Lists a hand-shape entity's event IDs in event order, such as "[1001, 1023]" for picks A and
	 * 5.
	 */
	private static String ids(HandShapeEntity entity) {
		List<String> ids = new ArrayList<String>();
		for (HandShapeEvent event : entity.getHandShapeEvents()) {
			ids.add(event.getID());
		}
		return ids.toString();
	}

	private static JComboBox<?> combo(Container container) {
		return find(container, JComboBox.class, null);
	}
}
