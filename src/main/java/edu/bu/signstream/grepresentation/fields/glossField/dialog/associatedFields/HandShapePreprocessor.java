/*
 * Copies the starting handshape choices of the gloss edit dialog into a HandShapeFormBean. It
 * reads the default coding scheme and the media toolbar's selected entity from SS3Singleton, the
 * dominant hand from the segment's gloss window segment, and the hand from the wrapped field's ID.
 */
package edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields;

import edu.bu.signstream.grepresentation.fields.Segment;
import edu.bu.signstream.grepresentation.fields.glossField.GlossChainedEventsEntity;
import edu.bu.signstream.grepresentation.fields.glossField.GlossFieldWrapper;
import edu.bu.signstream.grepresentation.reguestsHandler.SS3Singleton;

/**
 * Fills the handshape form bean of the gloss edit dialog for the gloss field and segment it was
 * created with.
 */
public class HandShapePreprocessor {

	/** Wrapper of the edited gloss field */
	private GlossFieldWrapper wrapper = null;

	/** Segment of the edited gloss */
	private Segment segment = null;

	/**
	 * Creates a preprocessor for the given gloss field and segment.
	 */
	public HandShapePreprocessor(GlossFieldWrapper wrapper, Segment segment) {
		this.wrapper = wrapper;
		this.segment = segment;
	}

	/**
	 * Fills the bean with the coding scheme, the dominant hand, the one- or two-handed choice of the
	 * selected gloss, its hand (right on field 10000, else left) and the type: '2' for a two-handed
	 * gloss, '1' otherwise.
	 */
	public void populateFormBean(HandShapeFormBean bean) {
		bean.setSS3CodingScheme(SS3Singleton.getSS3CodingSchemeCollection().getDefaultCodingScheme());
		bean.setRightHandDominant(segment.getParentField().getSS3GlossWindowSegment().isDominantHandRight());

		// The toolbar's selected entity is cast to a gloss, so any other entity type throws
		// ClassCastException here.
		GlossChainedEventsEntity entity = (GlossChainedEventsEntity) SS3Singleton.getMediaToolBar(null).getSelectedEventsEntity();
		boolean twoHanded = entity.getGlossEntityProperties().isTwoHanded();
		// Compares the field ID with the literal "10000"; every other ID counts as the left hand.
		boolean right = wrapper.getField().getFieldID().equals("10000");

		bean.setTwoHandedSelected(twoHanded);
		// The one-handed and two-handed flags, and the R and L flags, are always set as opposite
		// pairs.
		bean.setOneHandedSelected(!twoHanded);
		bean.setOneHandedR(right);
		bean.setOneHandedL(!right);
		bean.setType(twoHanded ? '2' : '1');
	}
}
