package edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import edu.bu.signstream.DialogAnswerer;
import edu.bu.signstream.SampleData;
import edu.bu.signstream.grepresentation.fields.Segment;
import edu.bu.signstream.grepresentation.fields.glossField.GlossChainedEventsEntity;
import edu.bu.signstream.grepresentation.fields.glossField.GlossFieldWrapper;
import edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields.handshapeTypes.LeftRightHandshapesType;
import edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields.handshapeTypes.StartEndHandshapesType;
import edu.bu.signstream.grepresentation.fields.glossField.dialog.handShapes.DblHandshapeDialog;
import edu.bu.signstream.grepresentation.fields.glossField.dialog.handShapes.HandShapesPalette;
import edu.bu.signstream.grepresentation.fields.glossField.dialog.handShapes.HandshapeDialog;
import edu.bu.signstream.grepresentation.fields.handShapeField.HandShapeEntity;
import edu.bu.signstream.grepresentation.fields.handShapeField.HandShapeEvent;
import edu.bu.signstream.grepresentation.fields.handShapeField.dialogs.HandShapeImage;
import edu.bu.signstream.grepresentation.reguestsHandler.SS3Singleton;
import edu.bu.signstream.grepresentation.view.GlossNRelatedView;
import edu.bu.signstream.ui.SS3SignStreamApplication;

import java.awt.Component;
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
	private SS3SignStreamApplication app;
	private Segment segment;
	private GlossFieldWrapper wrapper;

	@Before
	public void start() throws Exception {
		answerer = DialogAnswerer.answerWith("OK");
		app = SampleData.start();
	}

	@After
	public void stop() {
		answerer.stop();
		for (Window window : Window.getWindows()) {
			window.dispose();
		}
	}

	@Test
	public void pickedHandshapesGoOnTheGlossTiersAndShowWhenReopened() {
		GlossChainedEventsEntity gloss = select("10000", "HOUSE");
		AssociatedFieldsPanel afp = open();
		click(afp, "Select handshapes");
		HandshapeDialog palette = showing(HandshapeDialog.class);
		pick(palette, "A");
		pick(palette, "5");
		assertEquals("[A, 5]", labels(hsp(afp).getSelectedRightHandshapesPane().getHandshapes()));
		click(afp, "Enter");

		assertEquals("10501", gloss.getDependentHandEntity().getField().getFieldID());
		HandShapeEntity shapes = gloss.getDependentHandShapeEntity();
		assertEquals("1000", shapes.getField().getFieldID());
		assertEquals("[1001, 1023]", ids(shapes));
		assertEquals("[A, 5]", labels(hsp(open()).getSelectedRightHandshapesPane().getHandshapes()));
	}

	@Test
	public void differentHandshapesComeFromTwoPalettes() {
		GlossChainedEventsEntity gloss = select("10000", "BOOK");
		AssociatedFieldsPanel afp = open();
		combo(afp).setSelectedItem(LeftRightHandshapesType.DIFF);
		click(afp, "Select handshapes");
		List<HandShapesPalette> palettes = all(showing(DblHandshapeDialog.class), HandShapesPalette.class);
		pick(palettes.get(0), "V");
		pick(palettes.get(1), "5");
		click(afp, "Enter");

		assertEquals("[1002, 1015]", ids(gloss.getDependentHandShapeEntity()));
		HandShapeEntity left = gloss.getDependentGlossEntity().getDependentHandShapeEntity();
		assertEquals("2000", left.getField().getFieldID());
		assertEquals("[1023]", ids(left));
	}

	@Test
	public void sameHandshapesPaletteFillsBothHands() {
		GlossChainedEventsEntity gloss = select("10000", "BOOK");
		AssociatedFieldsPanel afp = open();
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
		select("10000", "IX-1p");
		JComboBox<?> startEnd = combo(open());
		startEnd.setSelectedItem(StartEndHandshapesType.DIFF);
		assertEquals(StartEndHandshapesType.SAME, startEnd.getSelectedItem());
		assertEquals("[Error]", answerer.getTitles().toString());
	}

	@Test
	public void cancelKeepsBothHandsWhenSwitchingToOneHanded() {
		select("10000", "BOOK");
		AssociatedFieldsPanel afp = open();
		List<String> asked = new ArrayList<String>();
		Timer cancel = new Timer(50, e -> {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing() && "Handshapes ".equals(((JDialog) window).getTitle())) {
					asked.add("Handshapes");
					find(window, AbstractButton.class, "Cancel").doClick();
				}
			}
		});
		cancel.start();
		click(afp, "One-handed");
		cancel.stop();

		HandShapePanel hsp = hsp(afp);
		assertEquals("[Handshapes]", asked.toString());
		assertTrue(hsp.isTwoHandedSelected());
		assertEquals("[B]", labels(hsp.getSelectedRightHandshapesPane().getHandshapes()));
		assertEquals("[B]", labels(hsp.getSelectedLeftHandshapesPane().getHandshapes()));
	}

	@Test
	public void fingerspelledGlossOpensOneHandedWithLetterPalette() {
		select("10000", "fs-JOHN");
		AssociatedFieldsPanel afp = open();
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
	 * Selects the gloss with this text on the gloss tier as a click does.
	 */
	private GlossChainedEventsEntity select(String fieldID, String text) {
		for (Segment s : app.getSegmentPanel().getSegments()) {
			GlossFieldWrapper w = (GlossFieldWrapper) s.getFieldWrappersCollection().getFieldWrapperWithFieldID(fieldID);
			for (GlossChainedEventsEntity g : w.getGlossField().getEntities()) {
				if (g.getText().equals(text)) {
					segment = s;
					wrapper = w;
					SS3Singleton.getMediaToolBar(null).setSelection(g, w.getGlossField(), g.getValueOrTextValueEvent());
					w.getGlossField().getGlossChainedEventsEntityCollection().setSelectedEntity(g);
					return g;
				}
			}
		}
		throw new AssertionError(text);
	}

	private AssociatedFieldsPanel open() {
		JDialog dialog = new JDialog(app);
		AssociatedFieldsPanel afp = new AssociatedFieldsPanel(wrapper, new GlossNRelatedView(segment), dialog);
		dialog.add(afp);
		return afp;
	}

	private static HandShapePanel hsp(AssociatedFieldsPanel afp) {
		return find(afp, HandShapePanel.class, null);
	}

	private static String labels(List<HandShapeImage> images) {
		List<String> labels = new ArrayList<String>();
		for (HandShapeImage image : images) {
			labels.add(image.getSS3FieldValue().getLabel());
		}
		return labels.toString();
	}

	private static String ids(HandShapeEntity entity) {
		List<String> ids = new ArrayList<String>();
		for (HandShapeEvent event : entity.getHandShapeEvents()) {
			ids.add(event.getID());
		}
		return ids.toString();
	}

	/**
	 * Clicks the palette button of the handshape with this label.
	 */
	private static void pick(Container palette, String label) {
		for (AbstractButton button : all(palette, AbstractButton.class)) {
			if (label.equals(button.getToolTipText())) {
				button.doClick();
				return;
			}
		}
		throw new AssertionError(label);
	}

	private static void click(Container container, String text) {
		find(container, AbstractButton.class, text).doClick();
	}

	private static JComboBox<?> combo(Container container) {
		return find(container, JComboBox.class, null);
	}

	private static <T extends Window> T showing(Class<T> type) {
		for (Window window : Window.getWindows()) {
			if (type.isInstance(window) && window.isShowing()) {
				return type.cast(window);
			}
		}
		throw new AssertionError(type.getSimpleName());
	}

	private static <T> List<T> all(Container container, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component child : container.getComponents()) {
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			}
			if (child instanceof Container) {
				found.addAll(all((Container) child, type));
			}
		}
		return found;
	}

	private static <T> T find(Container container, Class<T> type, String text) {
		for (Component child : container.getComponents()) {
			if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText()))) {
				return type.cast(child);
			}
			if (child instanceof Container) {
				T found = find((Container) child, type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
