/*
 * Holds one utterance's data for the segment panel: the panel and presentation field it was built
 * with, its gloss window items and the root of its tier label tree. The wrapper collection is
 * built again from the label tree on every call, so it reflects the tree as it is at that moment
 * rather than a cached copy.
 */
package edu.bu.signstream.grepresentation.fields;

import edu.bu.signstream.common.util.vo.ss3.db.SS3GlossWindowItem;
import edu.bu.signstream.grepresentation.fields.presentation.PresentationField;
import edu.bu.signstream.grepresentation.view.RootLabelObject;
import edu.bu.signstream.grepresentation.view.main.SignStreamSegmentPanel;

import java.util.ArrayList;

/**
 * One utterance shown in the segment panel: its gloss window items and the label tree of its
 * tiers.
 */
public class Segment {

	private final SignStreamSegmentPanel panel;
	private final PresentationField parentField;
	/**
	 * Starts as an empty list so callers get a list before any setter runs; the setter stores the
	 * list it is given, not a copy.
	 */
	private ArrayList<SS3GlossWindowItem> items = new ArrayList<SS3GlossWindowItem>();
	private RootLabelObject rootLabelObject;

	public Segment(SignStreamSegmentPanel panel, PresentationField parentField) {
		this.panel = panel;
		this.parentField = parentField;
	}

	public SignStreamSegmentPanel getSignStreamSegmentPanel() {
		return panel;
	}

	public PresentationField getParentField() {
		return parentField;
	}

	public ArrayList<SS3GlossWindowItem> getSS3GlossWindowItems() {
		return items;
	}

	public void setSS3GlossWindowItems(ArrayList<SS3GlossWindowItem> items) {
		this.items = items;
	}

	public RootLabelObject getRootLabelObject() {
		return rootLabelObject;
	}

	public void setRootLabelObject(RootLabelObject rootLabelObject) {
		this.rootLabelObject = rootLabelObject;
	}

	/**
	 * Returns the wrappers of all tiers in the label tree.
	 */
	public FieldWrappersCollection getFieldWrappersCollection() {
		// rootLabelObject must be set first; while it is null this call throws
		// NullPointerException.
		ArrayList<FieldWrapper> wrappers = new ArrayList<FieldWrapper>();
		rootLabelObject.collectWrappers(wrappers);
		return new FieldWrappersCollection(wrappers);
	}
}
