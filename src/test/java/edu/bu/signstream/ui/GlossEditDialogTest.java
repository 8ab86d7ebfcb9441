/*
 * Opens the gloss edit dialog from the segment panel with synthetic mouse events, using the
 * default GlossEditing setup. setUp looks through every segment's field 10000 for a gloss whose
 * text is HOUSE. If more than one matches, the last is kept; if none matches, house stays null.
 * openHouse clicks down that gloss's column until the media toolbar reports it selected, then
 * double-clicks it and waits for the dialog to appear. The tests either cancel or close the
 * dialog, then check the gloss text and the utterance list.
 */
package edu.bu.signstream.ui;

import static edu.bu.signstream.GlossEditing.click;
import static edu.bu.signstream.GlossEditing.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import edu.bu.signstream.DialogAnswerer;
import edu.bu.signstream.GlossEditing;
import edu.bu.signstream.grepresentation.fields.Segment;
import edu.bu.signstream.grepresentation.fields.glossField.GlossChainedEventsEntity;
import edu.bu.signstream.grepresentation.fields.glossField.GlossFieldWrapper;
import edu.bu.signstream.grepresentation.fields.glossField.dialog.GlossEditDialog;
import edu.bu.signstream.grepresentation.reguestsHandler.SS3Singleton;
import edu.bu.signstream.grepresentation.view.main.SignStreamSegmentPanel;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class GlossEditDialogTest {

	private GlossEditing editing;
	private SignStreamSegmentPanel panel;
	private GlossChainedEventsEntity house;

	@Before
	public void setUp() throws Exception {
		editing = new GlossEditing();
		panel = editing.app.getSegmentPanel();
		for (Segment s : panel.getSegments()) {
			GlossFieldWrapper w = (GlossFieldWrapper) s.getFieldWrappersCollection().getFieldWrapperWithFieldID("10000");
			for (GlossChainedEventsEntity g : w.getGlossField().getEntities()) {
				if (g.getText().equals("HOUSE")) {
					house = g;
				}
			}
		}
	}

	@After
	public void tearDown() {
		GlossEditing.disposeWindows();
	}

	private void press(int x, int y, int clickCount) {
		// The press goes straight to the panel's listeners, with button 1 and the given click
		// count, so no real mouse is needed.
		panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, x, y, clickCount, false,
				MouseEvent.BUTTON1));
	}

	/**
	 * Clicks down the gloss's column until the gloss is selected, checks the toolbar's times, then
	 * double-clicks it and returns the dialog that opens.
	 */
	private GlossEditDialog openHouse() throws Exception {
		// Two pixels past the start coordinate keep the press inside the gloss instead of on its
		// left edge.
		int x = house.getStartTimeCoordinate() + 2;
		// A one-element array lets the lambdas below read the current y, which a reassigned local
		// could not.
		int[] y = { 0 };
		while (SS3Singleton.getMediaToolBar(null).getSelectedEventsEntity() != house) {
			// Steps down 5 pixels per press; the assertion fails the test once y passes the
			// panel's preferred height without a selection.
			y[0] += 5;
			assertTrue(y[0] < panel.getPreferredSize().height);
			SwingUtilities.invokeAndWait(() -> press(x, y[0], 1));
		}
		String shown = ((JLabel) SS3Singleton.getMediaToolBar(null).getComponent(0)).getText();
		// The toolbar's first label names the selected gloss with its 200 ms start and 700 ms end.
		assertTrue(shown, shown.contains("HOUSE") && shown.contains("200 ms") && shown.contains("700 ms"));
		// invokeLater leaves this thread free to poll for the dialog while the double-click is
		// still being handled.
		SwingUtilities.invokeLater(() -> press(x, y[0], 2));
		// Polls up to 200 times, 50 ms apart, so the test waits about ten seconds before failing.
		for (int i = 0; i < 200; i++) {
			for (Window window : Window.getWindows()) {
				if (window instanceof GlossEditDialog && window.isShowing()) {
					return (GlossEditDialog) window;
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no gloss edit dialog");
	}

	@Test(timeout = 30000)
	public void doubleClickOpensTheFilledDialogAndCancelHidesIt() throws Exception {
		GlossEditDialog dialog = openHouse();
		assertNotNull(find(dialog, JTextField.class, "HOUSE"));
		// The dialog is prefilled from HOUSE: right hand, lexical and one-handed.
		assertTrue(find(dialog, AbstractButton.class, "Right").isSelected());
		assertTrue(find(dialog, AbstractButton.class, "Lexical sign").isSelected());
		assertTrue(find(dialog, AbstractButton.class, "One-handed").isSelected());
		SwingUtilities.invokeAndWait(() -> click(dialog, "Cancel"));
		assertFalse(dialog.isShowing());
		// Cancel leaves the gloss text unchanged.
		assertEquals("HOUSE", house.getText());
	}

	@Test(timeout = 30000)
	public void closingAfterAChangeAsksAndSaves() throws Exception {
		GlossEditDialog dialog = openHouse();
		// Created after the dialog opens, so it answers only the prompt raised on closing, with
		// Yes.
		DialogAnswerer answerer = DialogAnswerer.answerWith("Yes");
		SwingUtilities.invokeAndWait(() -> {
			find(dialog, JTextField.class, "HOUSE").setText("HOUSES");
			// WINDOW_CLOSING is the event a window's close button sends, which triggers the
			// unsaved-change prompt.
			dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
		});
		// Stopped before its titles are read so that no later dialog is added.
		answerer.stop();
		assertEquals("[Gloss Changed]", answerer.getTitles().toString());
		assertFalse(dialog.isShowing());
		assertEquals("HOUSES", house.getText());
		JList<?> utterances = find(panel.getUtteranceView(), JList.class, null);
		// The saved text also reaches the first entry of the utterance list.
		assertTrue(utterances.getModel().getElementAt(0).toString().contains("HOUSES"));
	}
}
