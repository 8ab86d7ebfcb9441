package edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields.locations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import edu.bu.signstream.DialogAnswerer;
import edu.bu.signstream.SampleData;
import edu.bu.signstream.grepresentation.fields.Segment;
import edu.bu.signstream.grepresentation.fields.glossField.GlossChainedEventsEntity;
import edu.bu.signstream.grepresentation.fields.glossField.GlossFieldWrapper;
import edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields.AssociatedFieldsPanel;
import edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields.LocationPanel;
import edu.bu.signstream.grepresentation.fields.locationField.LocationEntity;
import edu.bu.signstream.grepresentation.fields.locationField.LocationEvent;
import edu.bu.signstream.grepresentation.reguestsHandler.SS3Singleton;
import edu.bu.signstream.grepresentation.view.GlossNRelatedView;
import edu.bu.signstream.ui.SS3SignStreamApplication;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives the Location tab of the gloss edit dialog on the sample as a user does.
 */
public class LocationTabTest {

	private DialogAnswerer answerer;
	private SS3SignStreamApplication app;

	@Before
	public void start() throws Exception {
		answerer = DialogAnswerer.answerWith("OK");
		app = SampleData.start();
	}

	@After
	public void stop() {
		answerer.stop();
		for (Window window : Window.getWindows()) {
			window.dispose();
		}
	}

	@Test
	public void chosenRegionsBecomeEventsAtGlossStartAndEnd() {
		GlossChainedEventsEntity gloss = select("10000", "HOUSE");
		AssociatedFieldsPanel afp = open(gloss);
		LocationPanel panel = find(afp, LocationPanel.class, null);
		find(afp, JTabbedPane.class, null).setSelectedIndex(1);

		buttons(panel, "Choose...").get(0).doClick();
		RegionSelectDialog dialog = showingDialog();
		RegionSelectPanel top = (RegionSelectPanel) dialog.getContentPane();
		combo(top).setSelectedItem(region("head"));
		find(top, AbstractButton.class, "Continue").doClick();
		find(dialog.getContentPane(), AbstractButton.class, "Back").doClick();
		assertSame(top, dialog.getContentPane());
		find(top, AbstractButton.class, "Continue").doClick();
		RegionSelectPanel head = (RegionSelectPanel) dialog.getContentPane();
		ImagePanel image = find(head, ImagePanel.class, null);
		Rectangle chin = region("chin").getShape().getBounds();
		image.dispatchEvent(new MouseEvent(image, MouseEvent.MOUSE_CLICKED, 0, 0, (int) chin.getCenterX(), (int) chin.getCenterY(), 1, false));
		find(head, AbstractButton.class, "Submit").doClick();
		assertFalse(dialog.isShowing());

		buttons(panel, "Choose...").get(1).doClick();
		RegionSelectPanel end = (RegionSelectPanel) showingDialog().getContentPane();
		combo(end).setSelectedItem(region("chest"));
		find(end, AbstractButton.class, "Submit").doClick();
		find(afp, JTabbedPane.class, null).setSelectedIndex(0);
		find(afp, AbstractButton.class, "Enter").doClick();

		LocationEntity location = gloss.getDependentLocationEntity();
		assertEquals("25000", location.getField().getFieldID());
		assertSame(location, location.getField().getEntity(location.getID()));
		List<LocationEvent> events = location.getEvents();
		assertEquals("chin", events.get(0).getLocation().getName());
		assertEquals(gloss.getStartTimeInfo().getMovieTime(), events.get(0).getStartTimeInfo().getMovieTime());
		assertEquals("chest", events.get(1).getLocation().getName());
		assertEquals(gloss.getEndTimeInfo().getMovieTime(), events.get(1).getStartTimeInfo().getMovieTime());
		assertEquals("[Start:, chin, End:, chest]", labels(find(open(gloss), LocationPanel.class, null)).toString());
	}

	@Test
	public void clearedLocationsAreRemovedAndTabChangeClosesDialogs() {
		GlossChainedEventsEntity gloss = select("10001", "HOUSE");
		AssociatedFieldsPanel afp = open(gloss);
		LocationPanel panel = find(afp, LocationPanel.class, null);
		assertEquals("[Start:, chin, End:, chest]", labels(panel).toString());
		LocationEntity location = gloss.getDependentLocationEntity();
		JTabbedPane tabs = find(afp, JTabbedPane.class, null);
		tabs.setSelectedIndex(1);
		for (AbstractButton clear : buttons(panel, "Clear")) {
			clear.doClick();
		}
		buttons(panel, "Choose...").get(0).doClick();
		RegionSelectDialog dialog = showingDialog();
		tabs.setSelectedIndex(0);
		assertFalse(dialog.isShowing());
		find(afp, AbstractButton.class, "Enter").doClick();

		assertNull(gloss.getDependentLocationEntity());
		assertNull(location.getField().getEntity(location.getID()));
	}

	@Test
	public void glossSavedWithoutLocationGetsNone() {
		GlossChainedEventsEntity gloss = select("10000", "HOUSE");
		find(open(gloss), AbstractButton.class, "Enter").doClick();
		assertNull(gloss.getDependentLocationEntity());
	}

	private Segment segment;
	private GlossFieldWrapper wrapper;

	/**
	 * Selects the gloss with this text on the gloss tier as a click does.
	 */
	private GlossChainedEventsEntity select(String fieldID, String text) {
		for (Segment s : app.getSegmentPanel().getSegments()) {
			GlossFieldWrapper w = (GlossFieldWrapper) s.getFieldWrappersCollection().getFieldWrapperWithFieldID(fieldID);
			for (GlossChainedEventsEntity g : w.getGlossField().getEntities()) {
				if (g.getText().equals(text)) {
					segment = s;
					wrapper = w;
					SS3Singleton.getMediaToolBar(null).setSelection(g, w.getGlossField(), g.getValueOrTextValueEvent());
					w.getGlossField().getGlossChainedEventsEntityCollection().setSelectedEntity(g);
					return g;
				}
			}
		}
		throw new AssertionError(text);
	}

	private AssociatedFieldsPanel open(GlossChainedEventsEntity gloss) {
		JDialog dialog = new JDialog(app);
		AssociatedFieldsPanel afp = new AssociatedFieldsPanel(wrapper, new GlossNRelatedView(segment), dialog);
		dialog.add(afp);
		return afp;
	}

	private static Region region(String name) {
		return SS3Singleton.getLocationConfig().getRegion(name);
	}

	private static RegionSelectDialog showingDialog() {
		for (Window window : Window.getWindows()) {
			if (window instanceof RegionSelectDialog && window.isShowing()) {
				return (RegionSelectDialog) window;
			}
		}
		throw new AssertionError("no region select dialog");
	}

	@SuppressWarnings("unchecked")
	private static JComboBox<Region> combo(Container panel) {
		return find(panel, JComboBox.class, null);
	}

	private static List<String> labels(Container panel) {
		List<String> texts = new ArrayList<String>();
		for (Component child : panel.getComponents()) {
			if (child instanceof JLabel) {
				texts.add(((JLabel) child).getText());
			}
		}
		return texts;
	}

	private static List<AbstractButton> buttons(Container panel, String text) {
		List<AbstractButton> found = new ArrayList<AbstractButton>();
		for (Component child : panel.getComponents()) {
			if (child instanceof AbstractButton && ((AbstractButton) child).getText().equals(text)) {
				found.add((AbstractButton) child);
			}
		}
		return found;
	}

	private static <T> T find(Container container, Class<T> type, String text) {
		for (Component child : container.getComponents()) {
			if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText()))) {
				return type.cast(child);
			}
			if (child instanceof Container) {
				T found = find((Container) child, type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
