/*
 * Checks what Enter and Bypass Sign Bank Check write: the dependent gloss, hand, hand-shape and
 * sign-type entities of an edited gloss, and the tiers of the open segment. Each test edits
 * through the panel and saves. It then checks both the gloss's links and whether the linked
 * entities are present on the tier fields the segment holds. The answerer picks Proceed at any
 * confirmation, which is how the switch to one-handed gets past its prompt. The last test rebuilds
 * the segment from the loaded database to show the save reached it.
 */
package edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields;

import static edu.bu.signstream.GlossEditing.all;
import static edu.bu.signstream.GlossEditing.click;
import static edu.bu.signstream.GlossEditing.find;
import static edu.bu.signstream.GlossEditing.pick;
import static edu.bu.signstream.GlossEditing.showing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import edu.bu.signstream.DialogAnswerer;
import edu.bu.signstream.GlossEditing;
import edu.bu.signstream.SampleData;
import edu.bu.signstream.grepresentation.fields.FieldWrappersCollection;
import edu.bu.signstream.grepresentation.fields.Segment;
import edu.bu.signstream.grepresentation.fields.glossField.GlossChainedEventsEntity;
import edu.bu.signstream.grepresentation.fields.glossField.GlossField;
import edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields.handshapeTypes.LeftRightHandshapesType;
import edu.bu.signstream.grepresentation.fields.glossField.dialog.handShapes.DblHandshapeDialog;
import edu.bu.signstream.grepresentation.fields.glossField.dialog.handShapes.HandShapesPalette;
import edu.bu.signstream.grepresentation.fields.handShapeField.HandShapeEntity;
import edu.bu.signstream.grepresentation.fields.nonManualField.ChainedEventsEntity;
import edu.bu.signstream.grepresentation.fields.presentation.PresentationField;
import edu.bu.signstream.grepresentation.reguestsHandler.RequestHandler;
import edu.bu.signstream.grepresentation.view.main.SignStreamSegmentPanel;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Saving gloss edits (Enter and Bypass) into the tiers and the loaded database.
 */
public class SavingTest {

	private DialogAnswerer answerer;
	private GlossEditing editing;

	@Before
	public void start() throws Exception {
		// Proceed answers every confirmation, and the recorded titles let a test check which
		// prompts appeared.
		answerer = DialogAnswerer.answerWith("Proceed");
		editing = new GlossEditing();
	}

	@After
	public void stop() {
		answerer.stop();
		GlossEditing.disposeWindows();
	}

	private FieldWrappersCollection tiers() {
		return editing.segment.getFieldWrappersCollection();
	}

	/**
	 * True when the entity is among the entities of the field with that ID in the open segment,
	 * tested with contains.
	 */
	private boolean onTier(String fieldID, Object entity) {
		return tiers().getFieldWrapperWithFieldID(fieldID).getField().getEntities().contains(entity);
	}

	@Test
	public void twoHandedWithDifferentHandshapesMakesThePairAndOneHandedRemovesIt() {
		GlossChainedEventsEntity house = editing.select("10000", "HOUSE");
		AssociatedFieldsPanel afp = editing.open();
		// HOUSE is made two-handed with DIFF, with A picked for the dominant hand and B for the
		// other.
		click(afp, "Two-handed");
		find(afp, JComboBox.class, null).setSelectedItem(LeftRightHandshapesType.DIFF);
		click(afp, "Select handshapes");
		List<HandShapesPalette> palettes = all(showing(DblHandshapeDialog.class), HandShapesPalette.class);
		pick(palettes.get(0), "A");
		pick(palettes.get(1), "B");
		click(afp, "Bypass Sign Bank Check");

		// Bypass creates the pair: a new 10001 gloss with the same text, linked both ways, a hand
		// entity on each of 10501 and 10502, and the B shapes on 2000.
		GlossChainedEventsEntity pair = house.getDependentGlossEntity();
		assertSame(house, pair.getDependentGlossEntity());
		assertEquals("HOUSE", pair.getText());
		assertEquals(true, onTier("10001", pair));
		assertEquals(true, onTier("10501", house.getDependentHandEntity()));
		assertEquals("A", house.getDependentHandShapeEntity().getText());
		assertEquals(true, onTier("10502", pair.getDependentHandEntity()));
		HandShapeEntity pairShapes = pair.getDependentHandShapeEntity();
		assertEquals(true, onTier("2000", pairShapes));
		assertEquals("B", pairShapes.getText());

		// Held before the second edit so it can still be checked after the pair is gone.
		ChainedEventsEntity pairHand = pair.getDependentHandEntity();
		afp = editing.open();
		click(afp, "One-handed");
		click(afp, "Bypass Sign Bank Check");
		// Going back to one-handed prompts once, titled "Handshapes " with a trailing space. After
		// Proceed the pair, its hand and its shapes leave their tiers, while the dominant shapes
		// stay A.
		assertEquals("[Handshapes ]", answerer.getTitles().toString());
		assertNull(house.getDependentGlossEntity());
		assertFalse(onTier("10001", pair));
		assertFalse(onTier("10502", pairHand));
		assertFalse(onTier("2000", pairShapes));
		assertEquals("A", house.getDependentHandShapeEntity().getText());
	}

	@Test
	public void bankHandshapesOnAnUnpairedNonDominantGlossSaveWithoutAHandEntity() throws Exception {
		// Each signer gets a gloss on the non-dominant tier with no paired gloss.
		File directory = SampleData.copyDataDirectory();
		File sample = new File(directory, "sample.xml");
		String xml = new String(Files.readAllBytes(sample.toPath()), StandardCharsets.UTF_8);
		// String.replace rewrites every occurrence of the track tag, so each 10000 and 10001 track
		// in the file gets the new entity: GO at 10200–10800 and ME at 4800–5300.
		xml = xml.replace("<track fieldId=\"10000\">", "<track fieldId=\"10000\"><entity id=\"g13\"><item id=\"0\" start=\"10200\" end=\"10800\" text=\"GO\"/></entity>");
		xml = xml.replace("<track fieldId=\"10001\">", "<track fieldId=\"10001\"><entity id=\"g14\"><item id=\"0\" start=\"4800\" end=\"5300\" text=\"ME\"/></entity>");
		Files.write(sample.toPath(), xml.getBytes(StandardCharsets.UTF_8));
		// Replaces the editing session built in start with one on the altered copy; disposeWindows
		// in stop closes both.
		editing = new GlossEditing(directory);

		for (String[] tierAndText : new String[][] { { "10000", "GO" }, { "10001", "ME" } }) {
			GlossChainedEventsEntity gloss = editing.select(tierAndText[0], tierAndText[1]);
			AssociatedFieldsPanel afp = editing.open();
			// The bank's one-handed HOUSE puts its handshapes on the dominant hand.
			afp.populateFromSignBankOccurrence(editing.app.getSignBankCollection().contains("HOUSE").getDefaultOccurrence());
			// The bank occurrence is applied unchanged to GO on 10000 and to ME on 10001 alike.
			// Both take the text HOUSE and save with no hand entity.
			click(afp, "Bypass Sign Bank Check");

			assertEquals("HOUSE", gloss.getText());
			assertNull(gloss.getDependentHandEntity());
		}
	}

	@Test
	public void renamingTheNonDominantGlossRenamesBothHands() {
		// Selects the 10001 half of the two-handed BOOK pair.
		GlossChainedEventsEntity book = editing.select("10001", "BOOK");
		AssociatedFieldsPanel afp = editing.open();
		// The second text field of the panel is edited. The new text must reach this gloss's hand,
		// the paired gloss and the paired gloss's hand.
		all(afp, JTextField.class).get(1).setText("BOOKS");
		click(afp, "Bypass Sign Bank Check");

		assertEquals("BOOKS", book.getDependentHandEntity().getText());
		assertEquals("BOOKS", book.getDependentGlossEntity().getText());
		assertEquals("BOOKS", book.getDependentGlossEntity().getDependentHandEntity().getText());
	}

	@Test
	public void bypassSavesTheSignTypeAndTheDatabaseGivesTheSavedTiersBack() {
		GlossChainedEventsEntity want = editing.select("10001", "WANT");
		AssociatedFieldsPanel afp = editing.open();
		// Classifier sets the sign type, saved as a sign-type entity with text "classifier".
		click(afp, "Classifier");
		click(afp, "Bypass Sign Bank Check");
		assertEquals("classifier", want.getDependentSignTypeEntity().getText());

		// A new panel on the same SS3Database and a new RequestHandler rebuild the segment from
		// its items. The reopened gloss can therefore only show what the save wrote into the
		// database.
		SignStreamSegmentPanel panel = new SignStreamSegmentPanel(editing.app.getSegmentPanel().getSS3Database());
		RequestHandler handler = new RequestHandler();
		handler.init(panel);
		Segment segment = handler.convertMultipleItemsAndAddToSegmentPanel(editing.segment.getSS3GlossWindowItems(),
				new PresentationField(editing.segment.getParentField().getSS3GlossWindowSegment()));
		GlossField glosses = (GlossField) segment.getFieldWrappersCollection().getFieldWrapperWithFieldID("10001").getField();
		// Looked up by the saved gloss's ID. The rebuilt gloss must be a classifier both in its
		// properties and in its sign-type entity.
		GlossChainedEventsEntity reopened = (GlossChainedEventsEntity) glosses.getEntity(want.getID());
		assertEquals("WANT", reopened.getText());
		assertEquals(true, reopened.getGlossEntityProperties().isClassifier());
		assertEquals("classifier", reopened.getDependentSignTypeEntity().getText());
	}
}
