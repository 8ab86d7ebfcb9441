package edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields;

import edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields.handshapeTypes.LeftRightHandshapesType;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

/**
 * Handles changes to the same/different left-right handshape choice by clearing or copying the
 * selected handshape images. Each change is written to both the HandShapeBean and the panel's form
 * bean so the two stay in step.
 */
class SameHandshapesLeftRightComboBoxListener implements ActionListener {
	private HandShapePanel panel = null;
	/**
	 * When true, every action event is ignored. JComboBox also fires action events on programmatic
	 * selection changes.
	 */
	private boolean ignore = false;

	public SameHandshapesLeftRightComboBoxListener(HandShapePanel panel) {
		this.panel = panel;
	}

	public void setIgnoreFlag(boolean b) {
		ignore = b;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (!ignore) {
			// The panel contents are rebuilt on every handled change, before the bean is adjusted.
			panel.removeAll();
			panel.init();
			LeftRightHandshapesType selectedSameDifLeftRightHandshapes = panel.getSelectedSameDifLeftRightHandshapes();
			HandShapeBean bean = panel.getHandShapeBean();
			if (selectedSameDifLeftRightHandshapes == LeftRightHandshapesType.SAME
					|| selectedSameDifLeftRightHandshapes == LeftRightHandshapesType.ALT) {
				// Only the selected hand keeps its images. The other hand's list is emptied in
				// both beans.
				if (panel.isOneHandedSelected()) // only dominant or
													// non-dominant hand
													// selected
				{
					boolean rightDominant = panel.getAssociatedFieldsPanel().isDominantHandRight();
					if (rightDominant) // right hand is the dominant
					{
						if (panel.isDomHandSelected()) // if dominant hand
														// selected
						{
							// remove left items
							bean.setSelectedLeftHandShapeImages(new ArrayList<>());
							panel.getHandShapeFormBean().setSelectedLeftHandShapeImages(new ArrayList<>());
						} else // non-dominant hand selected
						{
							// remove right items
							bean.setSelectedRightHandShapeImages(new ArrayList<>());
							panel.getHandShapeFormBean().setSelectedRightHandShapeImages(new ArrayList<>());
						}
					} else // left hand is the dominant
					{
						if (panel.isDomHandSelected()) // if dominant hand
														// selected
						{
							// remove right items
							bean.setSelectedRightHandShapeImages(new ArrayList<>());
							panel.getHandShapeFormBean().setSelectedRightHandShapeImages(new ArrayList<>());
						} else // non-dominant hand selected
						{
							// remove left items
							bean.setSelectedLeftHandShapeImages(new ArrayList<>());
							panel.getHandShapeFormBean().setSelectedLeftHandShapeImages(new ArrayList<>());
						}
					}
				} else // both hands are selected
				{
					// If the left list is empty, it takes the right list. Otherwise the right list
					// is overwritten by the left, so the left wins when both are filled.
					if (bean.getSelectedLeftHandShapeImages().isEmpty()) // no
																			// left
																			// items
																			// selected
					{
						// add left items the are same to right items
						bean.setSelectedLeftHandShapeImages(bean.getSelectedRightHandShapeImages());
						panel.getHandShapeFormBean()
								.setSelectedLeftHandShapeImages(bean.getSelectedRightHandShapeImages());
					} else // left items selected
					{
						// add right items the are same to left items
						bean.setSelectedRightHandShapeImages(bean.getSelectedLeftHandShapeImages());
						panel.getHandShapeFormBean()
								.setSelectedRightHandShapeImages(bean.getSelectedLeftHandShapeImages());
					}
				}
				panel.updateSelectedIconsPanel();
			} else if (selectedSameDifLeftRightHandshapes == LeftRightHandshapesType.DIFF) {
				// remove the non-dominant hand's selected items
				if (panel.getAssociatedFieldsPanel().getDominantHand().equals("R")) {
					bean.clearLeftHandShapeImages();
					panel.getHandShapeFormBean().setSelectedLeftHandShapeImages(new ArrayList<>());
				} else {
					bean.clearRightHandShapeImages();
					panel.getHandShapeFormBean().setSelectedRightHandShapeImages(new ArrayList<>());
				}
				panel.updateSelectedIconsPanel();
			}
		}
	}
}
