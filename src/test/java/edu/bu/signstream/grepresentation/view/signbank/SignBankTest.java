/*
 * Tests the sign bank actions of the associated fields panel on a fresh copy of the sample data
 * directory, driving them as a user would. Each test builds a GlossEditing over that copy, selects
 * a gloss by field ID and text, opens its panel, then sets fields and clicks buttons. Dialogs
 * raised along the way are answered with "OK" and their titles recorded. Tests then assert the
 * order of those titles together with the gloss properties or bank files that result. start must
 * run before launch, because launch reads the copied directory, and stop disposes every window so
 * the next test begins with none showing.
 */
package edu.bu.signstream.grepresentation.view.signbank;

import static edu.bu.signstream.GlossEditing.click;
import static edu.bu.signstream.GlossEditing.find;
import static edu.bu.signstream.GlossEditing.labels;
import static edu.bu.signstream.GlossEditing.showing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import edu.bu.signstream.DialogAnswerer;
import edu.bu.signstream.GlossEditing;
import edu.bu.signstream.SampleData;
import edu.bu.signstream.grepresentation.fields.glossField.GlossChainedEventsEntity;
import edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields.AssociatedFieldsPanel;
import edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields.HandShapePanel;
import edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields.handshapeTypes.LeftRightHandshapesType;
import edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields.handshapeTypes.StartEndHandshapesType;
import edu.bu.signstream.ui.panels.signbank.SignBankDialog;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JComboBox;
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
	private GlossEditing editing;

	@Before
	public void start() throws Exception {
		// Started before any window opens so that every dialog the test raises is answered and its
		// title recorded in order.
		answerer = DialogAnswerer.answerWith("OK");
		// Each test gets its own copy, so banks written or files deleted here never reach the
		// sample or other tests.
		directory = SampleData.copyDataDirectory();
	}

	@After
	public void stop() {
		answerer.stop();
		GlossEditing.disposeWindows();
	}

	@Test
	public void enterOnBankGlossTagsGlossAndPair() throws Exception {
		launch();
		GlossChainedEventsEntity gloss = editing.select("10000", "BOOK");
		AssociatedFieldsPanel afp = editing.open();
		// The bank's BOOK has the same handshapes on both hands, as the user states here.
		find(afp, JComboBox.class, null).setSelectedItem(LeftRightHandshapesType.SAME);
		click(afp, "Enter");

		// A two-handed sign is tagged on both the gloss and its dependent gloss, so both must
		// carry identical values.
		for (GlossChainedEventsEntity tagged : new GlossChainedEventsEntity[] { gloss, gloss.getDependentGlossEntity() }) {
			Map<String, String> values = tagged.getGlossEntityProperties().getValues();
			assertEquals("true", values.get("verifiedFromSignBank"));
			// The five properties are joined into one string so that a single assertion shows
			// every value when it fails.
			assertEquals("globalSignBank.xml 4 5 6 false", values.get("sourceResource") + " " + values.get("mainGlossID") + " "
					+ values.get("variantID") + " " + values.get("occurrenceID") + " " + values.get("differingFromOccurrence"));
		}
	}

	@Test
	public void enterTagsAGlossWhoseStartEndHandshapesDifferFromItsOccurrence() throws Exception {
		launch();
		GlossChainedEventsEntity gloss = editing.select("10000", "HOUSE");
		AssociatedFieldsPanel afp = editing.open();
		// The bank's HOUSE is one-handed with the same start and end handshape.
		find(afp, JComboBox.class, null).setSelectedItem(StartEndHandshapesType.DIFF);
		click(afp, "Enter");

		assertEquals("true", gloss.getGlossEntityProperties().getValues().get("differingFromOccurrence"));
	}

	@Test
	public void enterOnGlossMissingFromBankSavesNothing() throws Exception {
		launch();
		GlossChainedEventsEntity gloss = editing.select("10001", "WANT");
		AssociatedFieldsPanel afp = editing.open();
		// The bank has no WANT entry, so Enter finds nothing to tag.
		field(afp, "Entry/Variant").setText("WANT");
		click(afp, "Enter");

		// The only dialog raised is the not-found notice, and no tag is written.
		assertEquals("[Sign Not Found]", answerer.getTitles().toString());
		assertFalse(gloss.getGlossEntityProperties().getValues().containsKey("verifiedFromSignBank"));
	}

	@Test
	public void searchFillsLabelsAndHandshapesFromTheChosenSign() throws Exception {
		launch();
		editing.select("10001", "WANT");
		AssociatedFieldsPanel afp = editing.open();
		List<String> searched = new ArrayList<String>();
		// The search dialog shows, so it is opened, typed in and clicked on the event thread.
		SwingUtilities.invokeAndWait(() -> {
			click(afp, "Search Sign Bank");
			SignBankDialog dialog = showing(SignBankDialog.class);
			JTextField search = find(dialog, JTextField.class, null);
			// Records the search field's starting text, which is expected to be prefilled from the
			// selected gloss.
			searched.add(search.getText());
			search.setText("boo");
			// Use copies the chosen sign's labels and handshapes back into the panel, as the
			// assertions below expect.
			click(dialog, "Use");
		});

		assertEquals("[WANT]", searched.toString());
		assertEquals("BOOK", field(afp, "Primary Entry").getText());
		assertEquals("BOOK", field(afp, "Entry/Variant").getText());
		HandShapePanel hsp = find(afp, HandShapePanel.class, null);
		assertTrue(hsp.isLexical());
		assertTrue(hsp.isTwoHandedSelected());
		// Two-handed BOOK shows handshape B at start and end on each hand.
		assertEquals("[B, B]", labels(hsp.getSelectedLeftHandshapesPane().getHandshapes()));
		assertEquals("[B, B]", labels(hsp.getSelectedRightHandshapesPane().getHandshapes()));
	}

	@Test
	public void addedSignIsWrittenToLocalBankAndFoundAfterRestart() throws Exception {
		launch();
		editing.select("10000", "BOOK");
		AssociatedFieldsPanel afp = editing.open();
		add(afp, "LIBRARY", "LIBRARY");
		// The lower-case main gloss still joins the existing LIBRARY entry, as the variant key
		// list read back below shows.
		add(afp, "library", "LIBRARY-2");

		assertEquals("[Added Sign, Added Sign]", answerer.getTitles().toString());
		SignBankVariant variant = editing.app.getSignBankCollection().contains("LIBRARY");
		assertEquals("localSignBank.xml B", variant.getDefaultOccurrence().getSIgnBankResourceFileName() + " "
				+ variant.getDefaultOccurrence().getNondomEndHS());
		// Reading the directory again, rather than the live collection, proves both variants were
		// written to disk.
		SignBankCollection restarted = SignBankCollection.read(directory);
		assertEquals("[LIBRARY, LIBRARY-2]", restarted.getMainGlossesList().get("LIBRARY").getVariantsList().keySet().toString());
	}

	@Test
	public void refusedAdditionsShowTheirMessageAndAddNothing() throws Exception {
		launch();
		editing.select("10000", "HOUSE");
		AssociatedFieldsPanel afp = editing.open();
		// Each attempt below is refused for a different reason, in title order: empty main gloss,
		// a label containing "!", an existing sign, that sign in lower case, and a new sign with
		// no handshapes selected.
		add(afp, "", "HOUSE");
		add(afp, "NEW", "NEW!");
		add(afp, "HOUSE", "HOUSE");
		add(afp, "house", "HOUSE");
		add(afp, "NEW", "NEW");

		assertEquals("[Enter Values, Invalid Label, Duplicate Sign, Duplicate Sign, Select Handshapes]", answerer.getTitles().toString());
		// None of the refused attempts, including the valid-looking NEW, reaches the file.
		assertNull(SignBankCollection.read(directory).contains("NEW"));
	}

	@Test
	public void missingBankFileRefusesSearchAndAdd() throws Exception {
		// Deleted before launch so the application starts with no local bank file.
		new File(directory, "localSignBank.xml").delete();
		launch();
		editing.select("10000", "HOUSE");
		AssociatedFieldsPanel afp = editing.open();
		click(afp, "Search Sign Bank");
		add(afp, "NEW", "NEW");

		assertEquals("[Cannot Access Sign Bank, Cannot Access Sign Bank]", answerer.getTitles().toString());
		// The refused add does not recreate the deleted file.
		assertFalse(new File(directory, "localSignBank.xml").exists());
	}

	private void launch() throws Exception {
		editing = new GlossEditing(directory);
	}

	/**
	 * Any dialog this click raises is answered by the test's answerer, so add returns without user
	 * input.
	 */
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
				// Relies on the field following its label directly in the same parent; a label
				// placed last raises an index error instead.
				return (JTextField) parent.getComponent(i + 1);
			}
		}
		// Reached only if the label is not among its own parent's children.
		throw new AssertionError(label);
	}
}
