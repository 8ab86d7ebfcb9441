/*
 * Turns a form bean's value list into a grid of image buttons and appends a HandShapeImage for
 * each clicked value to the form bean's live list. When the palette is shared and the sign is
 * two-handed without different handshapes, it then rebuilds the other hand's list from the edited
 * one. Every click ends by asking the HandShapePanel to refresh. setTarget swaps both beans and
 * rebuilds the buttons.
 */
package edu.bu.signstream.grepresentation.fields.glossField.dialog.handShapes;

import edu.bu.signstream.common.util.vo.ss3.codingScheme.SS3CodingScheme;
import edu.bu.signstream.common.util.vo.ss3.codingScheme.SS3FieldValue;
import edu.bu.signstream.common.util.vo.ss3.codingScheme.handShapes.CSHandShapeItem;
import edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields.HandShapeBean;
import edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields.HandShapePanel;
import edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields.handshapeTypes.LeftRightHandshapesType;
import edu.bu.signstream.grepresentation.fields.handShapeField.dialogs.HandShapeImage;

import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * A grid of handshape buttons, one for each value of a palette form bean. Clicking a button adds
 * that handshape to the end of the form bean's list and updates the handshape panel.
 */
public class HandShapesPalette extends JPanel implements ActionListener {
	private static final long serialVersionUID = 1L;

	private HandShapesPaletteFormBean formBean;
	private HandShapeBean bean;
	private final HandShapePanel panel;
	private final SS3CodingScheme scheme;

	/**
	 * Whether this palette edits both hands when the sign is two-handed with the same or
	 * alternating handshapes.
	 */
	private final boolean sharedByBothHands;

	/**
	 * Creates the palette of the form bean with the given number of columns.
	 */
	public HandShapesPalette(HandShapesPaletteFormBean formBean, HandShapeBean bean, HandShapePanel panel,
			SS3CodingScheme scheme, int columns, boolean sharedByBothHands) {
		// Zero rows lets GridLayout add rows as needed: 20 values with 6 columns give 4 rows, the
		// last one holding 2 buttons.
		super(new GridLayout(0, columns, 2, 2));
		this.panel = panel;
		this.scheme = scheme;
		this.sharedByBothHands = sharedByBothHands;
		// panel and scheme are assigned before this call because setTarget rebuilds the buttons at
		// once, and each button image needs the scheme.
		setTarget(formBean, bean);
	}

	/**
	 * Shows the values of another form bean and adds picked handshapes to its list.
	 */
	public void setTarget(HandShapesPaletteFormBean formBean, HandShapeBean bean) {
		this.formBean = formBean;
		this.bean = bean;
		actionPerformed(null);
	}

	/**
	 * Handles a click on a handshape button. A null event rebuilds the buttons from the form bean's
	 * values.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e == null) {
			removeAll();
			ArrayList<SS3FieldValue> values = formBean.getValues();
			for (int i = 0; i < values.size(); i++) {
				JButton button = new JButton(new HandShapeImage(values.get(i), scheme));
				button.setMargin(new Insets(1, 1, 1, 1));
				button.setToolTipText(values.get(i).getLabel());
				// The action command holds the value's index, which a click turns back into the
				// value from formBean.getValues().
				button.setActionCommand("" + i);
				button.addActionListener(this);
				add(button);
			}
			revalidate();
			repaint();
			return;
		}

		SS3FieldValue value = formBean.getValues().get(Integer.parseInt(e.getActionCommand()));
		ArrayList<HandShapeImage> list = formBean.getSelectedHshImages();
		list.add(new HandShapeImage(value, scheme));

		// With the same or alternating handshapes on two hands, the other hand gets the same
		// handshapes, taken from its own field.
		if (sharedByBothHands && panel.isTwoHandedSelected()
				&& panel.getSelectedSameDifLeftRightHandshapes() != LeftRightHandshapesType.DIFF) {
			// Compares by identity. The edited list counts as the right hand only if it is the
			// very list the handshape bean returns for the right hand; otherwise the right hand is
			// the one rebuilt.
			boolean right = list == bean.getSelectedRightHandShapeImages();
			ArrayList<CSHandShapeItem> items = new ArrayList<CSHandShapeItem>();
			for (HandShapeImage image : list) {
				items.add(new CSHandShapeItem(image.getSS3FieldValue().getLabel()));
			}
			ArrayList<HandShapeImage> other = new ArrayList<HandShapeImage>();
			// The whole other hand is replaced, not appended to. After the right list becomes A
			// then B, the left list is set to the LHSH values that match A and B.
			for (SS3FieldValue v : scheme.getCorrespondingFieldValues(items, right ? "LHSH" : "RHSH")) {
				other.add(new HandShapeImage(v, scheme));
			}
			if (right) {
				bean.setSelectedLeftHandShapeImages(other);
			} else {
				bean.setSelectedRightHandShapeImages(other);
			}
		}

		panel.updateSelectedIconsPanel();
		panel.selectedHandshapesPanelUpdated();
	}
}
