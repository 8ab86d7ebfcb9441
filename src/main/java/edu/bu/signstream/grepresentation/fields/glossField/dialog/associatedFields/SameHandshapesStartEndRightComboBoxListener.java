/*
 * Performs the same one-frame check as the start/end listener, but for the right hand's start/end
 * choice. When that choice is DIFF on a one-frame gloss, it shows the error message and resets the
 * right choice to SAME.
 */
package edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields;

import edu.bu.signstream.common.util.ErrorMessages;
import edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields.handshapeTypes.StartEndHandshapesType;
import edu.bu.signstream.grepresentation.reguestsHandler.SS3Singleton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SameHandshapesStartEndRightComboBoxListener implements ActionListener {
	private HandShapePanel panel = null;
	private boolean ignore = false;

	public SameHandshapesStartEndRightComboBoxListener(HandShapePanel panel) {
		this.panel = panel;
	}

	/**
	 * A true flag makes actionPerformed skip everything, so the right choice can be set without
	 * the one-frame check firing.
	 */
	public void setIgnoreFlag(boolean b) {
		ignore = b;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (!ignore) {
			StartEndHandshapesType selectedSameDifStartEndHandshapesRight = panel
					.getSelectedSameDifStartEndHandshapesR();
			if (selectedSameDifStartEndHandshapesRight == StartEndHandshapesType.DIFF && panel.isOneFrameGloss()) {
				SS3Singleton.getErrorMessages().showErrorMessage(ErrorMessages.CANT_SET_DIF_START_END_ONE_FRAME);
				// Only the right-hand choice is reset, and a repeat event now sees SAME and does
				// nothing.
				panel.setSelectedSameDifStartEndHandshapesRight(StartEndHandshapesType.SAME);
			}
		}
	}
}
