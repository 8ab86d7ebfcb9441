/*
 * Builds the location tab from the types listed in the location config, one grid row each with a
 * caption, a label for the chosen region, and Choose and Clear buttons. The panel edits a
 * LocationInfo that it holds by reference: setLocation writes into it and refreshes every row
 * label, and Choose opens a RegionSelectDialog that is given this panel. Every dialog opened is
 * remembered so that resetDialogs can dispose of them all.
 */
package edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields;

import edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields.locations.LocationInfo;
import edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields.locations.LocationType;
import edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields.locations.Region;
import edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields.locations.RegionSelectDialog;
import edu.bu.signstream.grepresentation.reguestsHandler.SS3Singleton;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The Location tab of the gloss edit dialog: one row per location type with the chosen region,
 * a button that opens a region select dialog for the type and a button that clears it.
 */
public class LocationPanel extends JPanel {

	private final AssociatedFieldsPanel owner;
	private LocationInfo currentLocationInfo = new LocationInfo();
	/**
	 * Maps each type to the label that shows its region; updateRows walks these keys.
	 */
	private final HashMap<LocationType, JLabel> regionLabels = new HashMap<LocationType, JLabel>();
	/**
	 * Grows by one with each Choose click until resetDialogs empties it.
	 */
	private final ArrayList<RegionSelectDialog> dialogs = new ArrayList<RegionSelectDialog>();

	public LocationPanel(AssociatedFieldsPanel owner) {
		this.owner = owner;
		setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		// The same constraints object is reused for every cell; only gridx and gridy change.
		c.insets = new Insets(5, 10, 5, 10);
		c.anchor = GridBagConstraints.WEST;
		c.gridy = 0;
		for (final LocationType type : SS3Singleton.getLocationConfig().getLocationTypes()) {
			JLabel regionLabel = new JLabel();
			regionLabels.put(type, regionLabel);
			JButton choose = new JButton("Choose...");
			choose.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					openDialog(type);
				}
			});
			JButton clear = new JButton("Clear");
			clear.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Passes null as the region to clear this type.
					setLocation(type, null);
				}
			});
			// gridx goes back to column 0 for each row, and gridy moves down one after the row's
			// four cells.
			c.gridx = 0;
			add(new JLabel(type.getLabel() + ":"), c);
			c.gridx++;
			add(regionLabel, c);
			c.gridx++;
			add(choose, c);
			c.gridx++;
			add(clear, c);
			c.gridy++;
		}
		// Fills every label from the LocationInfo created with the panel before the panel is
		// shown.
		updateRows();
	}

	private void openDialog(LocationType type) {
		RegionSelectDialog dialog = new RegionSelectDialog(owner.getParentDialog(), this, type);
		dialogs.add(dialog);
		dialog.setLocationRelativeTo(this);
		dialog.setVisible(true);
	}

	private void updateRows() {
		for (LocationType type : regionLabels.keySet()) {
			Region region = currentLocationInfo.getLocation(type);
			// A type with no region shows the text none.
			regionLabels.get(type).setText(region == null ? "none" : region.getName());
		}
	}

	/**
	 * Closes the region select dialogs left open.
	 */
	public void resetDialogs() {
		for (RegionSelectDialog dialog : dialogs) {
			dialog.dispose();
		}
		dialogs.clear();
	}

	/**
	 * Shows the given info, which later edits change.
	 */
	public void setCurrentLocationInfo(LocationInfo info) {
		// Stores the object itself, not a copy, so later setLocation calls change the caller's
		// LocationInfo.
		currentLocationInfo = info;
		updateRows();
	}

	/**
	 * Returns the info the user edited.
	 */
	public LocationInfo getCurrentLocationInfo() {
		return currentLocationInfo;
	}

	/**
	 * Sets the region of the type (null clears it) and shows it.
	 */
	public void setLocation(LocationType type, Region region) {
		currentLocationInfo.setLocation(type, region);
		updateRows();
	}
}
