/*
 * Holds a single HandShapesPalettePanel in a modeless dialog owned by a parent JDialog. Callers
 * retarget it through update instead of opening a new dialog.
 */
package edu.bu.signstream.grepresentation.fields.glossField.dialog.handShapes;

import edu.bu.signstream.common.util.vo.ss3.codingScheme.SS3CodingScheme;
import edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields.HandShapeBean;
import edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields.HandShapePanel;

import javax.swing.JDialog;

/**
 * Non-modal dialog with one handshape palette. It edits one hand's handshapes, or both hands'
 * when a two-handed sign has the same or alternating handshapes.
 */
public class HandshapeDialog extends JDialog {
	private static final long serialVersionUID = 1L;

	private final HandShapesPalettePanel palettePanel;

	/**
	 * Creates the dialog over the parent, showing the palette with the given index (0 all,
	 * 1 fingerspelled, 2 numbers).
	 */
	public HandshapeDialog(HandShapesPaletteFormBean formBean, HandShapeBean bean, HandShapePanel panel,
			SS3CodingScheme scheme, JDialog parent, int selectedIndex) {
		super(parent, "Select Handshapes", false);
		// The palette panel fills the content pane, and pack sizes the dialog to the grid the
		// palette has built.
		palettePanel = new HandShapesPalettePanel(formBean, bean, panel, scheme, selectedIndex);
		add(palettePanel);
		pack();
	}

	/**
	 * Shows the palette with the given index for another form bean and handshape bean.
	 */
	public void update(HandShapesPaletteFormBean formBean, HandShapeBean bean, int selectedIndex) {
		palettePanel.update(formBean, bean, selectedIndex);
		// Packs again because the new form bean can hold a different number of values and so needs
		// a different grid size.
		pack();
	}

	/**
	 * Returns the panel holding the palette.
	 */
	public HandShapesPalettePanel getPalette() {
		return palettePanel;
	}
}
