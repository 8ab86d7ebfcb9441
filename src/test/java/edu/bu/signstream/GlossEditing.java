/*
 * Drives the gloss editing UI from tests. select finds a gloss by tier and text, stores its
 * segment and wrapper, and sets both the toolbar selection and the tier's selected entity. open
 * then builds the gloss edit panel from those stored fields inside a dialog that is not shown. The
 * static helpers search component trees depth first by type and text or tooltip, click buttons and
 * list handshape labels. They throw AssertionError when an expected item is missing.
 */
package edu.bu.signstream;

import edu.bu.signstream.grepresentation.fields.Segment;
import edu.bu.signstream.grepresentation.fields.glossField.GlossChainedEventsEntity;
import edu.bu.signstream.grepresentation.fields.glossField.GlossFieldWrapper;
import edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields.AssociatedFieldsPanel;
import edu.bu.signstream.grepresentation.fields.handShapeField.dialogs.HandShapeImage;
import edu.bu.signstream.grepresentation.reguestsHandler.SS3Singleton;
import edu.bu.signstream.grepresentation.view.GlossNRelatedView;
import edu.bu.signstream.ui.SS3SignStreamApplication;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.text.JTextComponent;

/**
 * Edits glosses of the started sample as a user does: selects a gloss as a click on it does,
 * opens the gloss edit dialog as the program builds it, and finds and clicks its components.
 */
public class GlossEditing {

	public final SS3SignStreamApplication app;
	/**
	 * Set by select and read by open, so open must follow a select.
	 */
	public Segment segment;
	public GlossFieldWrapper wrapper;

	public GlossEditing() throws Exception {
		app = SampleData.start();
	}

	/**
	 * Starts the program on this data directory and its sample database, for a test that prepares
	 * the directory first.
	 */
	public GlossEditing(File directory) throws Exception {
		app = SS3SignStreamApplication.start(directory, new File(directory, "sample.xml"));
	}

	/**
	 * Selects the gloss with this text on the gloss tier with this field ID.
	 */
	public GlossChainedEventsEntity select(String fieldID, String text) {
		for (Segment s : app.getSegmentPanel().getSegments()) {
			// The wrapper with this field ID is cast to a gloss wrapper, so the ID must name a
			// gloss tier.
			GlossFieldWrapper w = (GlossFieldWrapper) s.getFieldWrappersCollection().getFieldWrapperWithFieldID(fieldID);
			for (GlossChainedEventsEntity g : w.getGlossField().getEntities()) {
				if (g.getText().equals(text)) {
					segment = s;
					wrapper = w;
					// Both selections are made, as a click would make them; the toolbar gets the
					// gloss's value or text event so that its times show.
					SS3Singleton.getMediaToolBar(null).setSelection(g, w.getGlossField(), g.getValueOrTextValueEvent());
					w.getGlossField().getGlossChainedEventsEntityCollection().setSelectedEntity(g);
					return g;
				}
			}
		}
		// No gloss with this text on any segment.
		throw new AssertionError(text);
	}

	/**
	 * Opens the gloss edit dialog on the selected gloss.
	 */
	public AssociatedFieldsPanel open() {
		// The dialog is owned by the main frame and is not shown here.
		JDialog dialog = new JDialog(app);
		AssociatedFieldsPanel afp = new AssociatedFieldsPanel(wrapper, new GlossNRelatedView(segment), dialog);
		dialog.add(afp);
		return afp;
	}

	/**
	 * Disposes every window the test opened.
	 */
	public static void disposeWindows() {
		for (Window window : Window.getWindows()) {
			// Includes the main frame, so the started program is closed too.
			window.dispose();
		}
	}

	public static void click(Container container, String text) {
		// Throws NullPointerException when no button shows this text.
		find(container, AbstractButton.class, text).doClick();
	}

	/**
	 * Returns the showing window of this type.
	 */
	public static <T extends Window> T showing(Class<T> type) {
		for (Window window : Window.getWindows()) {
			if (type.isInstance(window) && window.isShowing()) {
				return type.cast(window);
			}
		}
		throw new AssertionError(type.getSimpleName());
	}

	/**
	 * Returns all components of this type inside the container, depth first.
	 */
	public static <T> List<T> all(Container container, Class<T> type) {
		// Pre-order: a matching container is listed before its matching children.
		List<T> found = new ArrayList<T>();
		for (Component child : container.getComponents()) {
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			}
			if (child instanceof Container) {
				found.addAll(all((Container) child, type));
			}
		}
		return found;
	}

	/**
	 * Returns the first component of this type inside the container, which for a button, label or
	 * text field must show the text unless it is null.
	 */
	public static <T> T find(Container container, Class<T> type, String text) {
		// For example, find(panel, JLabel.class, "Start") returns the first label whose text is
		// exactly Start.
		for (T component : all(container, type)) {
			if (text == null || text.equals(text(component))) {
				return component;
			}
		}
		return null;
	}

	private static String text(Object component) {
		if (component instanceof JLabel) {
			return ((JLabel) component).getText();
		}
		if (component instanceof JTextComponent) {
			return ((JTextComponent) component).getText();
		}
		// Any other type falls through to the button cast, so text matching works only for labels,
		// text components and buttons.
		return ((AbstractButton) component).getText();
	}

	/**
	 * Clicks the palette button of the handshape with this label.
	 */
	public static void pick(Container palette, String label) {
		for (AbstractButton button : all(palette, AbstractButton.class)) {
			// Palette buttons are matched by tooltip, not by the text they show.
			if (label.equals(button.getToolTipText())) {
				button.doClick();
				return;
			}
		}
		throw new AssertionError(label);
	}

	/**
	 * Returns the labels of these handshape images as the text of a list, such as [A, 5].
	 */
	public static String labels(List<HandShapeImage> images) {
		List<String> labels = new ArrayList<String>();
		for (HandShapeImage image : images) {
			// Takes the label of each image's SS3 field value, in list order.
			labels.add(image.getSS3FieldValue().getLabel());
		}
		return labels.toString();
	}
}
