/*
 * Drives the Location tab. Its Choose... buttons open a RegionSelectDialog whose panels step from
 * a region combo into a region image, and Submit fills the start or end location. Enter then
 * writes a location entity on field 25000, with one event at the gloss start and one at its end,
 * and reopening shows the chosen names. Clearing both locations removes the entity from its field.
 * Changing tabs closes an open region dialog.
 */
package edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields.locations;

import static edu.bu.signstream.GlossEditing.click;
import static edu.bu.signstream.GlossEditing.find;
import static edu.bu.signstream.GlossEditing.showing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import edu.bu.signstream.DialogAnswerer;
import edu.bu.signstream.GlossEditing;
import edu.bu.signstream.grepresentation.fields.glossField.GlossChainedEventsEntity;
import edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields.AssociatedFieldsPanel;
import edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields.LocationPanel;
import edu.bu.signstream.grepresentation.fields.locationField.LocationEntity;
import edu.bu.signstream.grepresentation.fields.locationField.LocationEvent;
import edu.bu.signstream.grepresentation.reguestsHandler.SS3Singleton;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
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
	private GlossEditing editing;

	@Before
	public void start() throws Exception {
		answerer = DialogAnswerer.answerWith("OK");
		editing = new GlossEditing();
	}

	@After
	public void stop() {
		answerer.stop();
		GlossEditing.disposeWindows();
	}

	@Test
	public void chosenRegionsBecomeEventsAtGlossStartAndEnd() {
		GlossChainedEventsEntity gloss = editing.select("10000", "HOUSE");
		AssociatedFieldsPanel afp = editing.open();
		LocationPanel panel = find(afp, LocationPanel.class, null);
		find(afp, JTabbedPane.class, null).setSelectedIndex(AssociatedFieldsPanel.TAB_LOCATION);

		// The Choose... buttons are taken in component order: the first sets the start location
		// and the second the end.
		buttons(panel, "Choose...").get(0).doClick();
		RegionSelectDialog dialog = showing(RegionSelectDialog.class);
		RegionSelectPanel top = (RegionSelectPanel) dialog.getContentPane();
		// Continue with head chosen swaps the dialog's content for a sub-panel. Back must restore
		// the very same top panel object.
		combo(top).setSelectedItem(region("head"));
		click(top, "Continue");
		click(dialog.getContentPane(), "Back");
		assertSame(top, dialog.getContentPane());
		click(top, "Continue");
		RegionSelectPanel head = (RegionSelectPanel) dialog.getContentPane();
		ImagePanel image = find(head, ImagePanel.class, null);
		Rectangle chin = region("chin").getShape().getBounds();
		// The click goes to the centre of the chin region's bounding box, which only lands inside
		// the region when its shape covers that point.
		image.dispatchEvent(new MouseEvent(image, MouseEvent.MOUSE_CLICKED, 0, 0, (int) chin.getCenterX(), (int) chin.getCenterY(), 1, false));
		click(head, "Submit");
		// Submit must close the dialog.
		assertFalse(dialog.isShowing());

		buttons(panel, "Choose...").get(1).doClick();
		RegionSelectPanel end = (RegionSelectPanel) showing(RegionSelectDialog.class).getContentPane();
		// Choosing chest and submitting without Continue sets the end location from the top panel
		// directly.
		combo(end).setSelectedItem(region("chest"));
		click(end, "Submit");
		// Enter sits on the Handshapes tab, so the tab is switched back first.
		find(afp, JTabbedPane.class, null).setSelectedIndex(AssociatedFieldsPanel.TAB_HANDSHAPES);
		click(afp, "Enter");

		LocationEntity location = gloss.getDependentLocationEntity();
		assertEquals("25000", location.getField().getFieldID());
		// The entity must be on field 25000 and be the same object the field returns for its ID.
		assertSame(location, location.getField().getEntity(location.getID()));
		List<LocationEvent> events = location.getEvents();
		assertEquals("chin", events.get(0).getLocation().getName());
		// The first event starts at the gloss's start time and the second at the gloss's end time.
		assertEquals(gloss.getStartTimeInfo().getMovieTime(), events.get(0).getStartTimeInfo().getMovieTime());
		assertEquals("chest", events.get(1).getLocation().getName());
		assertEquals(gloss.getEndTimeInfo().getMovieTime(), events.get(1).getStartTimeInfo().getMovieTime());
		// The panel's direct label children, in order, are the two captions, each followed by its
		// chosen name.
		assertEquals("[Start:, chin, End:, chest]", labels(find(editing.open(), LocationPanel.class, null)).toString());
	}

	@Test
	public void clearedLocationsAreRemovedAndTabChangeClosesDialogs() {
		// This HOUSE on 10001 already has chin and chest stored in the sample.
		GlossChainedEventsEntity gloss = editing.select("10001", "HOUSE");
		AssociatedFieldsPanel afp = editing.open();
		LocationPanel panel = find(afp, LocationPanel.class, null);
		assertEquals("[Start:, chin, End:, chest]", labels(panel).toString());
		LocationEntity location = gloss.getDependentLocationEntity();
		JTabbedPane tabs = find(afp, JTabbedPane.class, null);
		tabs.setSelectedIndex(AssociatedFieldsPanel.TAB_LOCATION);
		// Every Clear button in the panel is pressed, emptying both start and end.
		for (AbstractButton clear : buttons(panel, "Clear")) {
			clear.doClick();
		}
		buttons(panel, "Choose...").get(0).doClick();
		RegionSelectDialog dialog = showing(RegionSelectDialog.class);
		// Leaving the tab while the region dialog is open must hide it.
		tabs.setSelectedIndex(AssociatedFieldsPanel.TAB_HANDSHAPES);
		assertFalse(dialog.isShowing());
		click(afp, "Enter");

		// With no locations left, Enter unlinks the entity and removes it from its field.
		assertNull(gloss.getDependentLocationEntity());
		assertNull(location.getField().getEntity(location.getID()));
	}

	@Test
	public void glossSavedWithoutLocationGetsNone() {
		GlossChainedEventsEntity gloss = editing.select("10000", "HOUSE");
		// Saving an untouched HOUSE must not create a location entity.
		click(editing.open(), "Enter");
		assertNull(gloss.getDependentLocationEntity());
	}

	private static Region region(String name) {
		// Looks up a region by name in the location config held by SS3Singleton.
		return SS3Singleton.getLocationConfig().getRegion(name);
	}

	/**
	 * find returns a raw JComboBox, so the cast to JComboBox<Region> is unchecked and holds only
	 * at compile time.
	 */
	@SuppressWarnings("unchecked")
	private static JComboBox<Region> combo(Container panel) {
		return find(panel, JComboBox.class, null);
	}

	/**
	 * Reads only direct children, so labels nested in sub-panels are not listed.
	 */
	private static List<String> labels(Container panel) {
		List<String> texts = new ArrayList<String>();
		for (Component child : panel.getComponents()) {
			if (child instanceof JLabel) {
				texts.add(((JLabel) child).getText());
			}
		}
		return texts;
	}

	/**
	 * Matches buttons by exact text among direct children, keeping component order.
	 */
	private static List<AbstractButton> buttons(Container panel, String text) {
		List<AbstractButton> found = new ArrayList<AbstractButton>();
		for (Component child : panel.getComponents()) {
			if (child instanceof AbstractButton && ((AbstractButton) child).getText().equals(text)) {
				found.add((AbstractButton) child);
			}
		}
		return found;
	}
}
