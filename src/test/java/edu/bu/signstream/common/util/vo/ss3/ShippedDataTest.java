/*
 * Reads the shipped coding scheme and sample database straight from data/, with no UI, and never
 * writes them. The first test pins each tier code to its field ID. It also checks that every
 * hand-shape palette translates, item by item, into matching values of both hand-shape fields. The
 * second test reads sample.xml against the scheme. It checks that a track can be limited to one
 * utterance, that stored attributes, texts, times and image IDs come back as written, and that
 * every item ID belongs to its field.
 */
package edu.bu.signstream.common.util.vo.ss3;

import edu.bu.signstream.common.util.vo.ss3.codingScheme.SS3CodingScheme;
import edu.bu.signstream.common.util.vo.ss3.codingScheme.SS3Field;
import edu.bu.signstream.common.util.vo.ss3.codingScheme.SS3FieldValue;
import edu.bu.signstream.common.util.vo.ss3.codingScheme.handShapes.CSHandShapeItem;
import edu.bu.signstream.common.util.vo.ss3.codingScheme.handShapes.CSHandShapeTemplate;
import edu.bu.signstream.common.util.vo.ss3.db.SS3Database;
import edu.bu.signstream.common.util.vo.ss3.db.SS3Entity;
import edu.bu.signstream.common.util.vo.ss3.db.SS3GlossWindowSegment;
import edu.bu.signstream.common.util.vo.ss3.db.SS3Item;
import edu.bu.signstream.common.util.vo.ss3.db.SS3Track;
import org.junit.Test;

import java.io.File;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Reads the shipped coding scheme and sample database and checks what the program relies on.
 */
public class ShippedDataTest {

	/**
	 * CODES and IDS are parallel by index, so CODES[i] must resolve to IDS[i] (RHSH to "1000", for
	 * example). LTXT has no partner in IDS, so the loop runs over IDS.length and LTXT is only
	 * checked for presence.
	 */
	private static final String[] CODES = {"RGLS", "LGLS", "RHND", "LHND", "RHSH", "LHSH", "RLOC", "LLOC", "RSGN", "LSGN", "LTXT"};
	private static final String[] IDS = {"10000", "10001", "10501", "10502", "1000", "2000", "25000", "25001", "26000", "26001"};
	/**
	 * Each palette is listed both as is and in its unmarked variant, so every palette the template
	 * offers must translate to field values.
	 */
	private static final String[] PALETTES = {CSHandShapeTemplate.ALL, CSHandShapeTemplate.FINGERSPELLED, CSHandShapeTemplate.NUMBERS,
			CSHandShapeTemplate.ALL_UNMARKED, CSHandShapeTemplate.FINGERSPELLED_UNMARKED, CSHandShapeTemplate.NUMBERS_UNMARKED};

	@Test
	public void codingSchemeHoldsTheFieldsAndMapsEveryPaletteToBothHands() throws Exception {
		SS3CodingScheme scheme = SS3CodingScheme.read(new File("data/codingScheme.xml"));
		for (int i = 0; i < IDS.length; i++) {
			assertEquals(CODES[i], IDS[i], scheme.getFieldID(CODES[i]));
		}
		assertNotNull(scheme.getFieldID("LTXT"));
		assertNotNull(scheme.getField("30000"));
		assertNotNull(scheme.getField("40001"));
		assertNotNull(scheme.getField("40002"));
		assertFalse(scheme.getFields("NMN").isEmpty());
		// Field 1000 must have exactly 32 images in the shipped scheme.
		assertEquals(32, scheme.getFieldImg("1000").size());

		CSHandShapeTemplate template = scheme.getHandShapeTemplates().getSelectedHandShapeTemplate();
		for (String paletteID : PALETTES) {
			ArrayList<CSHandShapeItem> items = template.getHandShapePalette(paletteID).getHandShapeItems();
			// The same palette items are translated once against RHSH and once against LHSH. The
			// loop below compares the two lists by index, so both must come back in palette order.
			ArrayList<SS3FieldValue> right = scheme.getCorrespondingFieldValues(items, "RHSH");
			ArrayList<SS3FieldValue> left = scheme.getCorrespondingFieldValues(items, "LHSH");
			assertFalse(paletteID, items.isEmpty());
			assertEquals(paletteID, items.size(), right.size());
			assertEquals(paletteID, items.size(), left.size());
			for (int i = 0; i < items.size(); i++) {
				assertEquals(items.get(i).getLabel(), right.get(i).getLabel());
				assertEquals(items.get(i).getLabel(), left.get(i).getLabel());
				// Each translated value must equal the value its field holds under that ID: field
				// 1000 for the right hand and 2000 for the left. Both hands must share an iid, so
				// one pick maps to the same iid on either hand.
				assertEquals(right.get(i), scheme.getField("1000").getFieldValue(right.get(i).getId()));
				assertEquals(left.get(i), scheme.getField("2000").getFieldValue(left.get(i).getId()));
				assertEquals(right.get(i).getIid(), left.get(i).getIid());
			}
		}
	}

	@Test
	public void sampleTracksAreRestrictedToAnUtteranceAndReadAsWritten() throws Exception {
		SS3CodingScheme scheme = SS3CodingScheme.read(new File("data/codingScheme.xml"));
		SS3Database db = SS3Database.read(new File("data/sample.xml"));
		// The sample must hold at least two utterances. The first has a right dominant hand and
		// the second a left one.
		SS3GlossWindowSegment u1 = db.getUtterances().get(0);
		SS3GlossWindowSegment u2 = db.getUtterances().get(1);
		assertTrue(u1.isDominantHandRight());
		assertFalse(u2.isDominantHandRight());

		// Passing an utterance's items limits the track to that utterance. g3 is the only 10001
		// gloss in u1, g10 to g12 are in u2, and u2 has no gloss at all on 10000.
		assertEquals("[g3]", ids(db.getTrack("10001", u1.getItems())));
		assertEquals("[g10, g11, g12]", ids(db.getTrack("10001", u2.getItems())));
		assertEquals("[]", ids(db.getTrack("10000", u2.getItems())));

		// The expected attribute string lists its keys alphabetically, so it only matches while
		// getAttributes yields them in that order.
		SS3Entity book = db.getTrack("10000").getSS3Entity("g2");
		assertEquals("{dependentGlossEntityID=g3, dependentHandEntityID=h2, dependentHandShapeEntityID=hs2, twoHanded=true}",
				book.getAttributes().toString());
		assertTrue(book.isLockedGlossPhoneAlignments());
		// g3 refers back to g2, its partner in the two-handed BOOK pair.
		assertEquals("g2", db.getTrack("10001").getSS3Entity("g3").getRefEntityId());
		SS3Item text = book.getItems().get(0);
		assertEquals("BOOK", text.getText());
		// A gloss item carries text and no image ID, and its times come back as the stored 800 and
		// 1400.
		assertNull(text.getImageID());
		assertEquals(800, text.getStartTimeInfo().getMovieTime());
		assertEquals(1400, text.getEndTimeInfo().getMovieTime());
		SS3Item shape = db.getTrack("1000").getSS3Entity("hs2").getItems().get(0);
		// A hand-shape item carries an image ID instead, and its item ID resolves to label B in
		// field 1000.
		assertEquals("102", shape.getImageID());
		assertEquals("B", scheme.getField("1000").getFieldValue(shape.getId()).getLabel());

		// The first graph file named in the database must resolve to an existing file.
		assertTrue(db.getGraphFilesCollection().get(0).getFile().isFile());
		// Each listed tier must have entities in the sample. Where the field has a value list,
		// each item ID must either be one of its values or start with "40000", which passes
		// without a lookup.
		for (String fieldID : new String[] {"10000", "10001", "10501", "10502", "1000", "2000", "25001", "26001", "20000", "30000", "50001"}) {
			SS3Field field = scheme.getField(fieldID);
			assertFalse(fieldID, db.getTrack(fieldID).getEntities().isEmpty());
			if (!field.getValues().isEmpty()) {
				for (SS3Entity entity : db.getTrack(fieldID).getEntities()) {
					for (SS3Item item : entity.getItems()) {
						assertTrue(item.getId().startsWith("40000") || field.getFieldValue(item.getId()) != null);
					}
				}
			}
		}
	}

	/**
	 * Lists a track's entity IDs in track order, as a string such as "[g10, g11, g12]".
	 */
	private static String ids(SS3Track track) {
		ArrayList<String> ids = new ArrayList<String>();
		for (SS3Entity entity : track.getEntities()) {
			ids.add(entity.getID());
		}
		return ids.toString();
	}
}
