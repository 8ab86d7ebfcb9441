/*
 * Edits a movie time of the toolbar's selected event and then redraws the toolbar label, which
 * does not update on its own.
 */
package edu.bu.signstream.grepresentation.view.mediaControl;

/**
 * Changes the times of the toolbar's selected event.
 */
public class MediaToolbarCommons {

	/**
	 * Sets the start movie time of the selected event and shows it on the toolbar.
	 */
	public static void setSelectedEventStartTime(MediaToolBar toolBar, int movieTime) {
		// Requires a selected event on the toolbar.
		toolBar.getSelectedEvent().getStartTimeInfo().setMovieTime(movieTime);
		toolBar.showSelection();
	}

	/**
	 * Sets the end movie time of the selected event and shows it on the toolbar.
	 */
	public static void setSelectedEventEndTime(MediaToolBar toolBar, int movieTime) {
		toolBar.getSelectedEvent().getEndTimeInfo().setMovieTime(movieTime);
		toolBar.showSelection();
	}
}
