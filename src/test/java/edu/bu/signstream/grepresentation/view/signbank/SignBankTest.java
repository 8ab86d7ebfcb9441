package edu.bu.signstream.grepresentation.view.signbank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import edu.bu.signstream.DialogAnswerer;
import edu.bu.signstream.SampleData;
import edu.bu.signstream.grepresentation.fields.Segment;
import edu.bu.signstream.grepresentation.fields.glossField.GlossChainedEventsEntity;
import edu.bu.signstream.grepresentation.fields.glossField.GlossFieldWrapper;
import edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields.AssociatedFieldsPanel;
import edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields.HandShapePanel;
import edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields.handshapeTypes.LeftRightHandshapesType;
import edu.bu.signstream.grepresentation.fields.handShapeField.dialogs.HandShapeImage;
import edu.bu.signstream.grepresentation.reguestsHandler.SS3Singleton;
import edu.bu.signstream.grepresentation.view.GlossNRelatedView;
import edu.bu.signstream.ui.SS3SignStreamApplication;
import edu.bu.signstream.ui.panels.signbank.SignBankDialog;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives the sign bank buttons of the gloss edit dialog on a copy of the sample as a user does.
 */
public class SignBankTest {

	private DialogAnswerer answerer;
	private File directory;
	private SS3SignStreamApplication app;
	private Segment segment;
	private GlossFieldWrapper wrapper;

	@Before
	public void start() throws Exception {
		answerer = DialogAnswerer.answerWith("OK");
		directory = SampleData.copyDataDirectory();
	}

	@After
	public void stop() {
		answerer.stop();
		for (Window window : Window.getWindows()) {
			window.dispose();
		}
	}

	@Test
	public void enterOnBankGlossTagsGlossAndPair() throws Exception {
		launch();
		GlossChainedEventsEntity gloss = select("10000", "BOOK");
		AssociatedFieldsPanel afp = open();
		// The bank's BOOK has the same handshapes on both hands, as the user states here.
		find(afp, JComboBox.class, null).setSelectedItem(LeftRightHandshapesType.SAME);
		click(afp, "Enter");

		for (GlossChainedEventsEntity tagged : new GlossChainedEventsEntity[] { gloss, gloss.getDependentGlossEntity() }) {
			Map<String, String> values = tagged.getGlossEntityProperties().getValues();
			assertEquals("true", values.get("verifiedFromSignBank"));
			assertEquals("globalSignBank.xml 4 5 6 false", values.get("sourceResource") + " " + values.get("mainGlossID") + " "
					+ values.get("variantID") + " " + values.get("occurrenceID") + " " + values.get("differingFromOccurrence"));
		}
	}

	@Test
	public void enterOnGlossMissingFromBankSavesNothing() throws Exception {
		launch();
		GlossChainedEventsEntity gloss = select("10001", "WANT");
		AssociatedFieldsPanel afp = open();
		field(afp, "Entry/Variant").setText("WANT");
		click(afp, "Enter");

		assertEquals("[Sign Not Found]", answerer.getTitles().toString());
		assertFalse(gloss.getGlossEntityProperties().getValues().containsKey("verifiedFromSignBank"));
	}

	@Test
	public void searchFillsLabelsAndHandshapesFromTheChosenSign() throws Exception {
		launch();
		select("10001", "WANT");
		AssociatedFieldsPanel afp = open();
		List<String> searched = new ArrayList<String>();
		// The search dialog shows, so it is opened, typed in and clicked on the event thread.
		SwingUtilities.invokeAndWait(() -> {
			click(afp, "Search Sign Bank");
			SignBankDialog dialog = showing(SignBankDialog.class);
			JTextField search = find(dialog, JTextField.class, null);
			searched.add(search.getText());
			search.setText("boo");
			click(dialog, "Use");
		});

		assertEquals("[WANT]", searched.toString());
		assertEquals("BOOK", field(afp, "Primary Entry").getText());
		assertEquals("BOOK", field(afp, "Entry/Variant").getText());
		HandShapePanel hsp = find(afp, HandShapePanel.class, null);
		assertTrue(hsp.isLexical());
		assertTrue(hsp.isTwoHandedSelected());
		assertEquals("[B, B]", labels(hsp.getSelectedLeftHandshapesPane().getHandshapes()));
		assertEquals("[B, B]", labels(hsp.getSelectedRightHandshapesPane().getHandshapes()));
	}

	@Test
	public void addedSignIsWrittenToLocalBankAndFoundAfterRestart() throws Exception {
		launch();
		select("10000", "BOOK");
		AssociatedFieldsPanel afp = open();
		add(afp, "LIBRARY", "LIBRARY");
		add(afp, "library", "LIBRARY-2");

		assertEquals("[Added Sign, Added Sign]", answerer.getTitles().toString());
		SignBankVariant variant = app.getSignBankCollection().contains("LIBRARY");
		assertEquals("localSignBank.xml B", variant.getDefaultOccurrence().getSIgnBankResourceFileName() + " "
				+ variant.getDefaultOccurrence().getNondomEndHS());
		SignBankCollection restarted = SignBankCollection.read(directory);
		assertEquals("[LIBRARY, LIBRARY-2]", restarted.getMainGlossesList().get("LIBRARY").getVariantsList().keySet().toString());
	}

	@Test
	public void refusedAdditionsShowTheirMessageAndAddNothing() throws Exception {
		launch();
		select("10000", "HOUSE");
		AssociatedFieldsPanel afp = open();
		add(afp, "", "HOUSE");
		add(afp, "NEW", "NEW!");
		add(afp, "HOUSE", "HOUSE");
		add(afp, "NEW", "NEW");

		assertEquals("[Enter Values, Invalid Label, Duplicate Sign, Select Handshapes]", answerer.getTitles().toString());
		assertNull(SignBankCollection.read(directory).contains("NEW"));
	}

	@Test
	public void missingBankFileRefusesSearchAndAdd() throws Exception {
		new File(directory, "localSignBank.xml").delete();
		launch();
		select("10000", "HOUSE");
		AssociatedFieldsPanel afp = open();
		click(afp, "Search Sign Bank");
		add(afp, "NEW", "NEW");

		assertEquals("[Cannot Access Sign Bank, Cannot Access Sign Bank]", answerer.getTitles().toString());
		assertFalse(new File(directory, "localSignBank.xml").exists());
	}

	private void launch() throws Exception {
		app = SS3SignStreamApplication.start(directory, new File(directory, "sample.xml"));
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

	private static void add(AssociatedFieldsPanel afp, String mainGloss, String variant) {
		field(afp, "Primary Entry").setText(mainGloss);
		field(afp, "Entry/Variant").setText(variant);
		click(afp, "Add To Sign Bank");
	}

	/**
	 * Returns the text field placed right after the label with this text.
	 */
	private static JTextField field(Container container, String label) {
		Component labelComponent = find(container, JLabel.class, label);
		Container parent = labelComponent.getParent();
		for (int i = 0; i < parent.getComponentCount(); i++) {
			if (parent.getComponent(i) == labelComponent) {
				return (JTextField) parent.getComponent(i + 1);
			}
		}
		throw new AssertionError(label);
	}

	private static void click(Container container, String text) {
		find(container, AbstractButton.class, text).doClick();
	}

	private static <T extends Window> T showing(Class<T> type) {
		for (Window window : Window.getWindows()) {
			if (type.isInstance(window) && window.isShowing()) {
				return type.cast(window);
			}
		}
		throw new AssertionError(type.getSimpleName());
	}

	private static String labels(List<HandShapeImage> images) {
		List<String> labels = new ArrayList<String>();
		for (HandShapeImage image : images) {
			labels.add(image.getSS3FieldValue().getLabel());
		}
		return labels.toString();
	}

	private static <T extends Component> T find(Container container, Class<T> type, String text) {
		for (Component child : container.getComponents()) {
			if (type.isInstance(child) && (text == null || text.equals(child instanceof JLabel ? ((JLabel) child).getText()
					: ((AbstractButton) child).getText()))) {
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
