/*
 * Draws list cells as the default renderer does but with the text centred horizontally, which is
 * set once in the constructor.
 */
package edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;

/**
 * List cell renderer that shows each item's text centred.
 */
public class CenteredTextCellRenderer extends DefaultListCellRenderer {
	private static final long serialVersionUID = 1L;

	/**
	 * Creates a renderer with centred text.
	 */
	public CenteredTextCellRenderer() {
		setHorizontalAlignment(JLabel.CENTER);
	}
}
