/*
 * Starts the program and builds its main frame. main works out the data directory and the database
 * file, then calls start on the Swing event thread. start registers the coding scheme, location
 * configuration, sign bank writer and the application itself in SS3Singleton, and reads the sign
 * bank. It then lays out the toolbar, the scrolling tier panel and the utterance list, and fills
 * the tiers through a RequestHandler. The sign bank collection is held here and replaced whole by
 * parseSignBank.
 */
package edu.bu.signstream.ui;

import edu.bu.signstream.common.util.vo.ss3.codingScheme.SS3CodingScheme;
import edu.bu.signstream.common.util.vo.ss3.codingScheme.SS3CodingSchemeCollection;
import edu.bu.signstream.common.util.vo.ss3.db.SS3Database;
import edu.bu.signstream.common.util.vo.ss3.db.SS3GlossWindowSegment;
import edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields.locations.LocationConfig;
import edu.bu.signstream.grepresentation.fields.presentation.PresentationField;
import edu.bu.signstream.grepresentation.reguestsHandler.RequestHandler;
import edu.bu.signstream.grepresentation.reguestsHandler.SS3Singleton;
import edu.bu.signstream.grepresentation.view.main.SignStreamSegmentPanel;
import edu.bu.signstream.grepresentation.view.mediaControl.MediaToolBar;
import edu.bu.signstream.grepresentation.view.signbank.SignBankCollection;
import edu.bu.signstream.grepresentation.view.signbank.SignBankWriter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.File;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;

/**
 * The main window: the media toolbar on top, the utterances' tiers in the middle and the list of
 * utterances beside them.
 */
public class SS3SignStreamApplication extends JFrame {

	private static final long serialVersionUID = 1L;

	/** The program's logger. */
	public static final Logger logger = Logger.getLogger(SS3SignStreamApplication.class.getName());

	private final File dataDirectory;
	private SignBankCollection signBankCollection;
	private SignStreamSegmentPanel segmentPanel;

	private SS3SignStreamApplication(File dataDirectory) {
		super("SignStream");
		this.dataDirectory = dataDirectory;
		setDefaultCloseOperation(EXIT_ON_CLOSE);
	}

	/**
	 * Starts the program on the data directory (given by the property signstream.data, else
	 * data/) and the database named by the first argument, else the sample database.
	 */
	public static void main(String[] args) {
		// With no property set, this is the data directory relative to the working directory.
		File directory = new File(System.getProperty("signstream.data", "data"));
		File database = args.length > 0 ? new File(args[0]) : new File(directory, "sample.xml");
		// All Swing work runs on the event dispatch thread; any failure while starting prints its
		// stack trace and ends the process with status 1.
		SwingUtilities.invokeLater(() -> {
			try {
				start(directory, database).setVisible(true);
			} catch (Exception e) {
				e.printStackTrace();
				System.exit(1);
			}
		});
	}

	/**
	 * Loads the coding scheme, location configuration and sign bank of the data directory, opens
	 * the database and builds the main window with all its utterances, without showing it.
	 */
	public static SS3SignStreamApplication start(File dataDirectory, File databaseFile) throws Exception {
		SS3Singleton.setSS3CodingSchemeCollection(new SS3CodingSchemeCollection(SS3CodingScheme.read(new File(dataDirectory, "codingScheme.xml"))));
		SS3Singleton.setLocationConfig(LocationConfig.read(new File(dataDirectory, "locations.xml")));
		SS3Singleton.setSignBankWriter(new SignBankWriter(dataDirectory));
		SS3SignStreamApplication app = new SS3SignStreamApplication(dataDirectory);
		// Registered before the sign bank is read and the panels are built; SignBankDialog finds
		// the sign bank through SS3Singleton.getSignStreamApplication().
		SS3Singleton.setSignStreamApplication(app);
		app.parseSignBank();
		SS3Database database = SS3Database.read(databaseFile);
		MediaToolBar toolBar = SS3Singleton.getMediaToolBar(new MediaToolBar());
		app.segmentPanel = new SignStreamSegmentPanel(database);
		app.add(toolBar, BorderLayout.NORTH);
		JScrollPane scrollPane = new JScrollPane(app.segmentPanel);
		// The segment panel draws its label column at the left of the visible part, so scrolling
		// must repaint rather than copy.
		scrollPane.getViewport().setScrollMode(JViewport.SIMPLE_SCROLL_MODE);
		app.add(scrollPane, BorderLayout.CENTER);
		// Added to the frame outside the scroll pane, so the utterance list stays in place while
		// the tiers scroll.
		app.add(app.segmentPanel.getUtteranceView(), BorderLayout.WEST);
		RequestHandler handler = new RequestHandler();
		handler.init(app.segmentPanel);
		for (SS3GlossWindowSegment utterance : database.getUtterances()) {
			// Each utterance's items are converted into the segment panel, in database order,
			// wrapped in a PresentationField for that utterance.
			handler.convertMultipleItemsAndAddToSegmentPanel(utterance.getItems(), new PresentationField(utterance));
		}
		// Runs only after every utterance is in the panel.
		handler.loadPredefinedPanelSelection();
		// Sizes the frame but does not show it; main calls setVisible, and tests can drive the
		// frame while it is hidden.
		app.setSize(new Dimension(1300, 800));
		return app;
	}

	public SignBankCollection getSignBankCollection() {
		return signBankCollection;
	}

	/**
	 * Reads the global and local sign banks of the data directory again.
	 */
	public void parseSignBank() {
		// Replaces the collection with a fresh read, so edits not yet written to the files are
		// lost. Code that fetches the collection on each use, as the dialog's search does, sees
		// the new one.
		signBankCollection = SignBankCollection.read(dataDirectory);
	}

	/**
	 * Returns the panel that shows the utterances' tiers.
	 */
	public SignStreamSegmentPanel getSegmentPanel() {
		return segmentPanel;
	}
}
