/*
 * Keeps the three top tier nodes in fixed slots and rebuilds the child list whenever one of them
 * is set. The display order therefore stays non-manual, gloss and related, graph, whatever order
 * the setters are called in.
 */
package edu.bu.signstream.grepresentation.view;

/**
 * The root of a segment's tier tree. Its children are the three top tiers in display order:
 * non-manual, gloss and related, and graph.
 */
public class RootLabelObject extends LabelObject {

	private LabelObject nonManuelLabelObject;
	private LabelObject glossNRelatedLabelObject;
	private LabelObject graphLabelObject;

	public RootLabelObject() {
		super("", "");
	}

	public void setNonManuelLabelObject(LabelObject labelObject) {
		this.nonManuelLabelObject = labelObject;
		resetChildren();
	}

	public void setGlossNRelatedLabelObject(LabelObject labelObject) {
		this.glossNRelatedLabelObject = labelObject;
		resetChildren();
	}

	public void setGraphLabelObject(LabelObject labelObject) {
		this.graphLabelObject = labelObject;
		resetChildren();
	}

	private void resetChildren() {
		// Clearing first avoids duplicate children; slots that are still null are left out.
		getChildren().clear();
		for (LabelObject tier : new LabelObject[] { nonManuelLabelObject, glossNRelatedLabelObject, graphLabelObject }) {
			if (tier != null) {
				addChild(tier);
			}
		}
	}
}
