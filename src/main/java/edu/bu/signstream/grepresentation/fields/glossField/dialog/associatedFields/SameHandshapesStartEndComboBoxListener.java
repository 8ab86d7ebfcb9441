/*
 * Stops the start/end handshape choice from being set to different on a one-frame gloss. On each
 * combo box action it reads the panel's choice, and if it is DIFF while the gloss has one frame it
 * shows an error message and puts the choice back to SAME.
 */
package edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields;

import edu.bu.signstream.common.util.ErrorMessages;
import edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields.handshapeTypes.StartEndHandshapesType;
import edu.bu.signstream.grepresentation.reguestsHandler.SS3Singleton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SameHandshapesStartEndComboBoxListener implements ActionListener {
	private HandShapePanel panel = null;
	private boolean ignore = false;

	public SameHandshapesStartEndComboBoxListener(HandShapePanel panel) {
		this.panel = panel;
	}

	/**
	 * While the flag is true, actionPerformed does nothing, so callers can change the selection
	 * without running the one-frame check.
	 */
	public void setIgnoreFlag(boolean b) {
		ignore = b;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (!ignore) {
			StartEndHandshapesType selectedSameDifStartEndHandshapes = panel.getSelectedSameDifStartEndHandshapes();
			if (selectedSameDifStartEndHandshapes == StartEndHandshapesType.DIFF && panel.isOneFrameGloss()) {
				SS3Singleton.getErrorMessages().showErrorMessage(ErrorMessages.CANT_SET_DIF_START_END_ONE_FRAME);
				// If this reset fires the listener again, the value is then SAME, so the check
				// does not repeat.
				panel.setSelectedSameDifStartEndHandShapes(StartEndHandshapesType.SAME);
			}
		}
	}
}
