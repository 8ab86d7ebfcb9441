/*
 * Walks the region tree one level at a time inside a modeless dialog, keeping a stack of
 * RegionSelectPanels as the content pane. Descending pushes a new panel for the chosen region, and
 * going back pops one and shows the panel below it. Choosing without descending writes the region
 * to the LocationPanel and disposes the dialog.
 */
package edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields.locations;

import edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields.LocationPanel;
import edu.bu.signstream.grepresentation.reguestsHandler.SS3Singleton;

import java.util.ArrayList;

import javax.swing.JDialog;

/**
 * Lets the user choose the region of one location type, starting at the top region. Continue
 * shows the subregions of the chosen region, Back returns to its parent and Submit sets the
 * region in the location panel.
 */
public class RegionSelectDialog extends JDialog {

	private final LocationPanel locationPanel;
	private final LocationType type;
	// The panel of each region descended into; the last one is shown.
	private final ArrayList<RegionSelectPanel> panels = new ArrayList<RegionSelectPanel>();

	public RegionSelectDialog(JDialog owner, LocationPanel locationPanel, LocationType type) {
		// The title comes from the type's label; for example, the label Start gives Start
		// Location.
		super(owner, type.getLabel() + " Location", false);
		this.locationPanel = locationPanel;
		this.type = type;
		showPanel(new RegionSelectPanel(SS3Singleton.getLocationConfig().getTopRegion(), this, false));
	}

	private void showPanel(RegionSelectPanel panel) {
		panels.add(panel);
		setContentPane(panel);
		pack();
	}

	/**
	 * Shows the subregions of r when descend is true; otherwise sets r as the region of this
	 * dialog's type and closes.
	 */
	public void selectedRegion(Region r, boolean descend) {
		if (descend) {
			showPanel(new RegionSelectPanel(r, this, true));
		} else {
			locationPanel.setLocation(type, r);
			dispose();
		}
	}

	/**
	 * Shows the parent region's panel again, with its choice kept.
	 */
	public void goBack() {
		// Needs a descended panel on the stack, because the first entry, the top region's panel,
		// has nothing below it.
		panels.remove(panels.size() - 1);
		setContentPane(panels.get(panels.size() - 1));
		pack();
	}
}
