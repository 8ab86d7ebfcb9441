/*
 * Shows a list of handshape icons as a left-aligned row of labels and keeps that list as its
 * model. Only setHandshapes rebuilds the row and notifies the owner; changes through the list from
 * getHandshapes trigger neither, and clean detaches the owner but leaves the list as it is.
 */
package edu.bu.signstream.grepresentation.fields.handShapeField.dialogs;

import edu.bu.signstream.common.util.vo.ss3.codingScheme.SS3CodingScheme;
import edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields.HandShapePanel;

import java.awt.FlowLayout;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Shows one hand's selected handshapes in a row, in order. The panel shows the list it was created
 * with and keeps that list object: setHandshapes and removeAll change its contents.
 */
public class SelectedHandshapesPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	/** The handshapes shown */
	private final ArrayList<HandShapeImage> handshapes;

	/** The panel told about changes */
	private HandShapePanel owner;

	/**
	 * Creates a panel that shows the given list of handshapes and tells the owner when it changes.
	 */
	public SelectedHandshapesPanel(ArrayList<HandShapeImage> images, SS3CodingScheme scheme, HandShapePanel owner) {
		// Gaps of 4 pixels across and 2 down between icons.
		super(new FlowLayout(FlowLayout.LEFT, 4, 2));
		this.handshapes = images;
		this.owner = owner;
		showHandshapes();
	}

	/**
	 * Returns the live list of handshapes shown.
	 */
	public ArrayList<HandShapeImage> getHandshapes() {
		return handshapes;
	}

	/**
	 * Replaces the handshapes shown with the elements of the given list, which may be this panel's
	 * own list, and tells the owner.
	 */
	public void setHandshapes(ArrayList<HandShapeImage> list) {
		// The copy comes first because list may be handshapes itself; without it, clear would
		// empty the source before addAll and leave the panel blank.
		ArrayList<HandShapeImage> copy = new ArrayList<HandShapeImage>(list);
		handshapes.clear();
		handshapes.addAll(copy);
		showHandshapes();
		if (owner != null) {
			owner.selectedHandshapesPanelUpdated();
		}
	}

	/**
	 * Removes the icons and the handshapes shown.
	 */
	@Override
	public void removeAll() {
		// Unlike showHandshapes and clean, this also empties the shared list, and it does not
		// notify the owner.
		handshapes.clear();
		super.removeAll();
	}

	/**
	 * Removes the icons and stops telling the owner about changes.
	 */
	public void clean() {
		owner = null;
		super.removeAll();
	}

	private void showHandshapes() {
		// super.removeAll drops only the labels; the overridden removeAll would also clear the
		// list about to be shown.
		super.removeAll();
		for (HandShapeImage image : handshapes) {
			add(new JLabel(image));
		}
	}
}
