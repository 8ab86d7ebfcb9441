/*
 * A tree node for the tier labels of a segment. Nodes with a wrapper are drawn as tiers; nodes
 * without one are groups, whose own visibility flag shows or hides their whole subtree. The
 * segment panel walks the children in order to lay out rows, and collectWrappers walks them depth
 * first, with the parent before its children.
 */
package edu.bu.signstream.grepresentation.view;

import edu.bu.signstream.grepresentation.fields.FieldWrapper;

import java.util.ArrayList;

/**
 * A node of a segment's tier tree: a field ID, the label shown for the tier, its wrapper and its
 * child tiers in display order.
 */
public class LabelObject {

	private final String id;
	private String label;
	private boolean visible = true;
	private FieldWrapper wrapper;
	private final ArrayList<LabelObject> children = new ArrayList<LabelObject>();

	public LabelObject(String id, String label) {
		this.id = id;
		this.label = label;
	}

	public String getID() {
		return id;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * A tier with a wrapper is visible while its wrapper is; a group follows its own flag.
	 */
	public boolean isVisible() {
		// For a node with a wrapper, setVisible has no effect, because the wrapper's flag is used
		// instead.
		return wrapper != null ? wrapper.isVisible() : visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public FieldWrapper getWrapper() {
		return wrapper;
	}

	public void setWrapper(FieldWrapper wrapper) {
		this.wrapper = wrapper;
	}

	/**
	 * Appends a child; children are shown in the order they were added.
	 */
	public void addChild(LabelObject child) {
		children.add(child);
	}

	public ArrayList<LabelObject> getChildren() {
		// Returns the live list; RootLabelObject clears and refills it through this method.
		return children;
	}

	/**
	 * Adds the wrappers of this node and of all nodes below it, in display order.
	 */
	public void collectWrappers(ArrayList<FieldWrapper> wrappers) {
		if (wrapper != null) {
			wrappers.add(wrapper);
		}
		for (LabelObject child : children) {
			child.collectWrappers(wrappers);
		}
	}
}
