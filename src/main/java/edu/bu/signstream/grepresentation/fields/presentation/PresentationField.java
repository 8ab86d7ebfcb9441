/*
 * Holds the gloss window segment it was made with, fixed for its life; with no equals or hashCode
 * of its own it compares by identity, so two wrappers of one segment differ.
 */
package edu.bu.signstream.grepresentation.fields.presentation;

import edu.bu.signstream.common.util.vo.ss3.db.SS3GlossWindowSegment;

/**
 * The utterance from which a segment was opened. A segment is found again by its presentation
 * field, which equals only itself.
 */
public class PresentationField {

	private final SS3GlossWindowSegment glossWindowSegment;

	public PresentationField(SS3GlossWindowSegment glossWindowSegment) {
		this.glossWindowSegment = glossWindowSegment;
	}

	public SS3GlossWindowSegment getSS3GlossWindowSegment() {
		return glossWindowSegment;
	}
}
