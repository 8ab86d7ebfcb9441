/*
 * Holds a single flag for unsaved changes that callers set through setLoadedCollectionUpdated; it
 * starts false.
 */
package edu.bu.signstream.ui;

/**
 * Keeps track of whether the loaded database has changes that are not saved.
 */
public class ApplicationStateController {

	private boolean loadedCollectionUpdated;

	public void setLoadedCollectionUpdated(boolean updated) {
		this.loadedCollectionUpdated = updated;
	}
}
