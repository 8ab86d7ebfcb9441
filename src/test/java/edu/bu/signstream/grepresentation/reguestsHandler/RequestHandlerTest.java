/*
 * Opens the sample with SampleData.start and checks the segments built from its utterances. It
 * covers which tiers each signer's segment labels dominant, how the BOOK pair and its hands and
 * shapes are linked, and where the left-handed signer's stored location and sign type end up. The
 * second test converts the first utterance again. It checks that the open segment object is
 * returned rather than a copy, and that an index outside the panel's list inserts nothing. Each
 * test starts its own application on a fresh data copy.
 */
package edu.bu.signstream.grepresentation.reguestsHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import edu.bu.signstream.SampleData;
import edu.bu.signstream.grepresentation.fields.EventsEntity;
import edu.bu.signstream.grepresentation.fields.FieldWrappersCollection;
import edu.bu.signstream.grepresentation.fields.Segment;
import edu.bu.signstream.grepresentation.fields.glossField.GlossChainedEventsEntity;
import edu.bu.signstream.grepresentation.fields.glossField.GlossField;
import edu.bu.signstream.grepresentation.fields.glossField.GlossFieldWrapper;
import edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields.locations.LocationType;
import edu.bu.signstream.grepresentation.view.LabelObject;
import edu.bu.signstream.grepresentation.view.main.SignStreamSegmentPanel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Opening the sample's utterances as segments, as the start does.
 */
public class RequestHandlerTest {

	/**
	 * Casts to GlossFieldWrapper, so fieldID must name a gloss tier. The entity is looked up by ID
	 * in that field's collection.
	 */
	private static GlossChainedEventsEntity gloss(Segment segment, String fieldID, String id) {
		GlossField field = ((GlossFieldWrapper) segment.getFieldWrappersCollection().getFieldWrapperWithFieldID(fieldID)).getGlossField();
		return field.getGlossChainedEventsEntityCollection().getEntity(id);
	}

	/**
	 * Renders each child as "label=fieldID", or as the bare label when the child has no wrapper.
	 */
	private static List<String> labels(LabelObject parent) {
		List<String> labels = new ArrayList<String>();
		for (LabelObject child : parent.getChildren()) {
			labels.add(child.getLabel() + (child.getWrapper() == null ? "" : "=" + child.getWrapper().getField().getFieldID()));
		}
		return labels;
	}

	@Test
	public void utterancesOpenWithTiersByHandednessAndLinkedEntities() throws Exception {
		SignStreamSegmentPanel panel = SampleData.start().getSegmentPanel();
		// Every segment is shown right after start.
		assertEquals(panel.getSegments(), panel.getShownSegments());
		// u1's multi-word LTXT entity is cleared from the database
		assertTrue(panel.getSS3Database().getTrack("20000").getEntities().isEmpty());
		Segment right = panel.getSegments().get(0);
		Segment left = panel.getSegments().get(1);

		// Child 1 of the root groups the related tiers. In u1, with the right hand dominant, 10000
		// is the dom gloss. In u2 the dom and ndom labels swap to 10001, 10502, 25001 and 26001,
		// while English translation is shared.
		LabelObject related = right.getRootLabelObject().getChildren().get(1);
		assertEquals("[dom gloss=10000, ndom gloss=10001, dom hand=10501, ndom hand=10502, dom loc=25000, ndom loc=25001, "
				+ "dom sign type=26000, ndom sign type=26001, English translation=30000]", labels(related).toString());
		// Child 2 of that group, the dominant hand tier, has the dominant hand-shape tier under
		// it.
		assertEquals("[dom hshape=1000]", labels(related.getChildren().get(2)).toString());
		assertEquals("[dom gloss=10001, ndom gloss=10000, dom hand=10502, ndom hand=10501, dom loc=25001, ndom loc=25000, "
				+ "dom sign type=26001, ndom sign type=26000, English translation=30000]",
				labels(left.getRootLabelObject().getChildren().get(1)).toString());

		// the two-handed BOOK pair is linked both ways, each with its hand and hand shape
		GlossChainedEventsEntity book = gloss(right, "10000", "g2");
		GlossChainedEventsEntity ndBook = gloss(right, "10001", "g3");
		// assertSame checks the pair links to the very same objects, not equal copies.
		assertSame(ndBook, book.getDependentGlossEntity());
		assertSame(book, ndBook.getDependentGlossEntity());
		assertEquals("h2", book.getDependentHandEntity().getID());
		assertEquals("hs3", ndBook.getDependentHandShapeEntity().getID());
		assertEquals("B", ndBook.getDependentHandShapeEntity().getText());

		// the left-handed signer's gloss keeps its stored location and sign type on the left tiers
		FieldWrappersCollection collection = left.getFieldWrappersCollection();
		GlossChainedEventsEntity house = gloss(left, "10001", "g10");
		// The stored loc1 entity on 25001 must be the one linked to g10, with chin under the first
		// location type.
		assertSame(collection.getFieldWrapperWithFieldID("25001").getField().getEntity("loc1"), house.getDependentLocationEntity());
		LocationType start = SS3Singleton.getLocationConfig().getLocationTypes().get(0);
		assertEquals("chin", house.getGlossEntityProperties().getLocationInfo().getLocation(start).getName());
		ArrayList<? extends EventsEntity> leftSignTypes = collection.getFieldWrapperWithFieldID("26001").getField().getEntities();
		// The 26001 tier holds exactly one sign-type entity, and it must be the one linked to g10.
		assertEquals(1, leftSignTypes.size());
		assertSame(leftSignTypes.get(0), house.getDependentSignTypeEntity());
		assertEquals("lexical", house.getDependentSignTypeEntity().getText());

		// every gloss has a sign type
		for (Segment segment : panel.getSegments()) {
			for (String fieldID : new String[] { "10000", "10001" }) {
				// The gloss text serves as the failure message, naming any gloss left without a
				// sign type.
				for (GlossChainedEventsEntity entity : ((GlossField) segment.getFieldWrappersCollection().getFieldWrapperWithFieldID(fieldID).getField()).getEntities()) {
					assertNotNull(entity.getText(), entity.getDependentSignTypeEntity());
				}
			}
		}
	}

	@Test
	public void convertingAgainReturnsTheOpenSegmentAndInsertsOnlyInRange() throws Exception {
		SignStreamSegmentPanel panel = SampleData.start().getSegmentPanel();
		Segment first = panel.getSegments().get(0);
		RequestHandler handler = new RequestHandler();
		handler.init(panel);

		// Converting u1's items again at index 0 returns the segment already open. The panel still
		// holds three segments, with the first unchanged.
		assertSame(first, handler.convertMultipleItemsAndAddToSegmentPanelAtIndex(first.getSS3GlossWindowItems(), first.getParentField(), 0));
		assertEquals(3, panel.getSegments().size());
		assertSame(first, panel.getSegments().get(0));

		// Once the list is cleared the items match no open segment, so a new one is built. Index 1
		// is out of range for the empty list, so nothing is added, yet the returned segment still
		// holds BOOK on 10000.
		panel.getSegments().clear();
		Segment rebuilt = handler.convertMultipleItemsAndAddToSegmentPanelAtIndex(first.getSS3GlossWindowItems(), first.getParentField(), 1);
		assertEquals(0, panel.getSegments().size());
		assertEquals("BOOK", gloss(rebuilt, "10000", "g2").getText());
	}
}
