/*
 * Holds the texts of the tier editors' error dialogs and shows one at a time in a modal dialog,
 * whose parent is the application window fetched from SS3Singleton.
 */
package edu.bu.signstream.common.util;

import edu.bu.signstream.grepresentation.reguestsHandler.SS3Singleton;

import javax.swing.JOptionPane;

/**
 * The error messages that the tier editors show. Each constant is the text shown to the user.
 */
public class ErrorMessages {

	public static final String CANT_SET_DIF_START_END_ONE_FRAME = "A one-frame gloss cannot have different start and end handshapes.";

	/**
	 * The newline puts the second sentence on its own line, since JOptionPane breaks string
	 * messages at newlines.
	 */
	public static final String CHAINS_CANNOT_OVERLAP = "The other hand's gloss tier already has a gloss in this time span.\nChains cannot overlap.";

	/**
	 * Shows the message in a modal error dialog over the main window and returns once the user
	 * closes it.
	 */
	public void showErrorMessage(String message) {
		JOptionPane.showMessageDialog(SS3Singleton.getSignStreamApplication(), message, "Error", JOptionPane.ERROR_MESSAGE);
	}
}
