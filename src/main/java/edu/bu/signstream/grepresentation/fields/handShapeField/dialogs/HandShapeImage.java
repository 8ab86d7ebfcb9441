/*
 * Draws a coding-scheme handshape value as a fixed 44 by 46 pixel icon for Swing components.
 */
package edu.bu.signstream.grepresentation.fields.handShapeField.dialogs;

import edu.bu.signstream.common.util.vo.ss3.codingScheme.SS3CodingScheme;
import edu.bu.signstream.common.util.vo.ss3.codingScheme.SS3FieldValue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * A handshape value of the coding scheme shown as an icon. Handshape art is not available, so the
 * icon is a blank placeholder box with the value's label under it.
 */
public class HandShapeImage implements Icon {

	/** Side of the placeholder box */
	private static final int BOX = 32;

	/** Icon width */
	private static final int WIDTH = 44;

	/** Icon height: the box and one line of label */
	private static final int HEIGHT = 46;

	/** The handshape value */
	private final SS3FieldValue value;

	/**
	 * Creates the image of a handshape value of the given coding scheme.
	 */
	public HandShapeImage(SS3FieldValue value, SS3CodingScheme scheme) {
		this.value = value;
	}

	/**
	 * Returns the handshape value.
	 */
	public SS3FieldValue getSS3FieldValue() {
		return value;
	}

	/**
	 * Draws the placeholder box and the label centred under it.
	 */
	public void paintIcon(Component c, Graphics g, int x, int y) {
		// (WIDTH - BOX) / 2 centres the box: (44 - 32) / 2 = 6, so the box spans x + 6 to x + 37.
		int bx = x + (WIDTH - BOX) / 2;
		g.setColor(new Color(245, 245, 240));
		g.fillRect(bx, y, BOX, BOX);
		g.setColor(Color.GRAY);
		// The outline is one pixel smaller than the fill because drawRect covers width + 1 pixels,
		// which keeps it inside the 32-pixel box.
		g.drawRect(bx, y, BOX - 1, BOX - 1);

		g.setColor(Color.BLACK);
		g.setFont(g.getFont().deriveFont(Font.PLAIN, 11f));
		FontMetrics fm = g.getFontMetrics();
		String label = value.getLabel();
		// The baseline sits one ascent below the box, so the text starts right under it; a label
		// wider than 44 pixels gets a negative offset and spills past both edges of the icon.
		g.drawString(label, x + (WIDTH - fm.stringWidth(label)) / 2, y + BOX + fm.getAscent());
	}

	public int getIconWidth() {
		return WIDTH;
	}

	public int getIconHeight() {
		return HEIGHT;
	}
}
