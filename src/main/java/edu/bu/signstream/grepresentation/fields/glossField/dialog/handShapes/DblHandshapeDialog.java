/*
 * Builds one HandShapesPalette per form bean, right hand first so that it sits on the left, and
 * lays them out in a horizontal Box. Both palettes write to the same HandShapeBean and report to
 * the same HandShapePanel.
 */
package edu.bu.signstream.grepresentation.fields.glossField.dialog.handShapes;

import edu.bu.signstream.common.util.vo.ss3.codingScheme.SS3CodingScheme;
import edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields.HandShapeBean;
import edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields.HandShapePanel;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Non-modal dialog with two handshape palettes side by side, for a two-handed sign with different
 * handshapes: the first form bean's palette edits the right hand, the second the left hand.
 */
public class DblHandshapeDialog extends JDialog {
	private static final long serialVersionUID = 1L;

	/**
	 * Creates the dialog over the panel's window.
	 */
	public DblHandshapeDialog(HandShapesPaletteFormBean rightFormBean, HandShapesPaletteFormBean leftFormBean,
			HandShapeBean bean, HandShapePanel panel, SS3CodingScheme scheme) {
		// A JDialog created with only a Window owner and a title is modeless, so the owner window
		// stays usable.
		super(SwingUtilities.getWindowAncestor(panel), "Select Handshapes");
		Box box = Box.createHorizontalBox();
		for (HandShapesPaletteFormBean formBean : new HandShapesPaletteFormBean[] { rightFormBean, leftFormBean }) {
			// Six columns per palette. False means each click only adds to that form bean's own
			// list and is never copied to the other hand.
			HandShapesPalette palette = new HandShapesPalette(formBean, bean, panel, scheme, 6, false);
			palette.setBorder(BorderFactory.createTitledBorder(formBean.getTitle()));
			// The palette keeps its size at the top of its half.
			JPanel half = new JPanel(new BorderLayout());
			half.add(palette, BorderLayout.NORTH);
			box.add(half);
		}
		add(box);
		pack();
	}
}
