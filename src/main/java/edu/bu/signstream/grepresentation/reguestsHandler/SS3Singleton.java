/*
 * Holds the objects the whole program shares in a static registry. The coding schemes, location
 * config, media toolbar, sign bank writer and application object are set through setters and then
 * read from anywhere, for example by FieldsFactory and the segment panel. Each getter returns null
 * until its setter has run. The error messages and the state controller are created when the class
 * loads and are never replaced.
 */
package edu.bu.signstream.grepresentation.reguestsHandler;

import edu.bu.signstream.common.util.ErrorMessages;
import edu.bu.signstream.common.util.vo.ss3.codingScheme.SS3CodingSchemeCollection;
import edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields.locations.LocationConfig;
import edu.bu.signstream.grepresentation.view.mediaControl.MediaToolBar;
import edu.bu.signstream.grepresentation.view.signbank.SignBankWriter;
import edu.bu.signstream.ui.ApplicationStateController;
import edu.bu.signstream.ui.SS3SignStreamApplication;

/**
 * Static access to the objects that the whole program shares. The start fills it before any
 * window opens.
 */
public class SS3Singleton {

	/**
	 * FieldsFactory dereferences this for every track it builds, so it has to be set before any
	 * segment is loaded.
	 */
	private static SS3CodingSchemeCollection codingSchemeCollection;
	/**
	 * Read by FieldsFactory when it builds location entities.
	 */
	private static LocationConfig locationConfig;
	private static MediaToolBar mediaToolBar;
	private static SignBankWriter signBankWriter;
	private static SS3SignStreamApplication signStreamApplication;
	/**
	 * These two are final and created at class load, so they are never null and never change.
	 */
	private static final ErrorMessages errorMessages = new ErrorMessages();
	private static final ApplicationStateController applicationStateController = new ApplicationStateController();

	public static SS3CodingSchemeCollection getSS3CodingSchemeCollection() {
		return codingSchemeCollection;
	}

	public static void setSS3CodingSchemeCollection(SS3CodingSchemeCollection collection) {
		codingSchemeCollection = collection;
	}

	public static LocationConfig getLocationConfig() {
		return locationConfig;
	}

	public static void setLocationConfig(LocationConfig config) {
		locationConfig = config;
	}

	/**
	 * Returns the media toolbar. A non-null argument first replaces it; callers that only want
	 * the toolbar pass null.
	 */
	public static MediaToolBar getMediaToolBar(MediaToolBar toolBar) {
		// The same method both sets and gets. The segment panel calls it with null on every paint
		// and every click to read the current toolbar.
		if (toolBar != null) {
			mediaToolBar = toolBar;
		}
		return mediaToolBar;
	}

	public static SignBankWriter getSignBankWriter() {
		return signBankWriter;
	}

	public static void setSignBankWriter(SignBankWriter writer) {
		signBankWriter = writer;
	}

	public static SS3SignStreamApplication getSignStreamApplication() {
		return signStreamApplication;
	}

	public static void setSignStreamApplication(SS3SignStreamApplication application) {
		signStreamApplication = application;
	}

	public static ErrorMessages getErrorMessages() {
		return errorMessages;
	}

	public static ApplicationStateController getApplicationStateController() {
		return applicationStateController;
	}
}
