/*
 * Builds one step of a region picker: a combo box of the given region's subregions, Back, Continue
 * and Submit buttons, and an image panel of the region. The combo box and image panel keep each
 * other in step, so choosing or highlighting an item marks it in the image, and the image panel
 * can call selectRegion to set the combo box. Closing the popup stores the chosen item as
 * defaultRegion, which selectRegion(null) falls back to. Continue descends into a subregion that
 * has its own subregions, Back returns, and Submit reports the choice, all through the parent
 * dialog.
 */
package edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields.locations;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

public class RegionSelectPanel extends JPanel {

	private JComboBox<Region> regionComboBox;
	private JButton forwardBtn, backBtn, submitBtn;
	private ImagePanel imagePanel;
    /**
     * defaultRegion stays null until an item is chosen and the popup closes.
     */
    private Region region, defaultRegion;
	private RegionSelectDialog parentDialog;

	/**
	 * When useBackBtn is true, the selection listener never touches Continue, so it stays disabled
	 * as set below.
	 */
	public RegionSelectPanel(final Region rc, final RegionSelectDialog dialog, final boolean useBackBtn) {
		super();
		this.region = rc;
		this.parentDialog = dialog;
		this.forwardBtn = new JButton("Continue");
		this.backBtn = new JButton("Back");
		this.submitBtn = new JButton("Submit");

		final Font size18 = new Font(null, Font.PLAIN, 18);

		// Region combobox at top
		Region[] regions = new Region[rc.getSubregions().size()];
		regions = rc.getSubregions().toArray(regions);
		regionComboBox = new JComboBox<Region>(regions);
		// Start with nothing selected, so Continue stays disabled and Submit does nothing until
		// the user picks an item.
		regionComboBox.setSelectedIndex(-1);
		regionComboBox.setFont(size18);
		regionComboBox.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				Region value = (Region)regionComboBox.getSelectedItem(); 
				if (!useBackBtn && value != null) {
					// Continue only enabled if region has subregions
					if (value.isParent())
						forwardBtn.setEnabled(true);
					else
						forwardBtn.setEnabled(false);
				}
				// imagePanel is only assigned near the end of this constructor, so this relies on
				// no selection change firing before then.
				imagePanel.selectRegion(value);
				imagePanel.repaint();
			}
			
		});
		// Wrap the default renderer so the look is unchanged but the item highlighted in the open
		// list is also previewed in the image.
		final ListCellRenderer<? super Region> renderer = regionComboBox.getRenderer();
		regionComboBox.setRenderer(new ListCellRenderer<Region>() {

			@Override
			public Component getListCellRendererComponent(JList<? extends Region> list, Region value, int index,
					boolean isSelected, boolean cellHasFocus) {
				if(isSelected)
					imagePanel.selectRegion(value);
				return renderer.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
			}
			
		});
		regionComboBox.addPopupMenuListener(new PopupMenuListener() {

			@Override
			public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
				
			}

			@Override
			public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
				// Remember the final pick so later selectRegion(null) calls restore it instead of
				// clearing the box.
				Region value = (Region)regionComboBox.getSelectedItem();
				if(value != null) {
					defaultRegion = value;
					imagePanel.setClickedRegion(defaultRegion);
				}
			}

			@Override
			public void popupMenuCanceled(PopupMenuEvent e) {
			}
			
		});

		submitBtn.setFont(size18);
		submitBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
				// Submit passes false to the dialog, while forward passes true for the same kind
				// of call.
				if(regionComboBox.getSelectedItem() != null)
					parentDialog.selectedRegion((Region)regionComboBox.getSelectedItem(), false);
			}
		});

		JPanel topPanel = new JPanel(new FlowLayout());

		// Back button at top
		backBtn.setFont(size18);
		// A region without a parent is the top step, so Back is disabled there.
		if (rc.getParent() != null) {
			backBtn.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					parentDialog.goBack();
				}
			});
		} else {
			backBtn.setEnabled(false);
		}
		topPanel.add(backBtn);

		topPanel.add(regionComboBox);

		// Continue button at top
		forwardBtn.setFont(size18);
		forwardBtn.setEnabled(false);
		forwardBtn.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				forward();
			}
		});
		topPanel.add(forwardBtn);
		topPanel.add(submitBtn);
		imagePanel = new ImagePanel(rc, this);

		// A single grid column puts the button row above the image.
		this.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 10, 5, 10);

		c.gridx = 0;
		c.gridy = 0;
		this.add(topPanel, c);

		c.gridy++;
		this.add(imagePanel, c);

	}

	/**
	 * Null restores defaultRegion, or clears the selection if nothing was picked yet. Changing the
	 * selection can fire the combo box listener, which updates the image panel.
	 */
	public void selectRegion(Region rc) {
		if(rc == null) {
			if(defaultRegion == null)
				regionComboBox.setSelectedIndex(-1);
			else regionComboBox.setSelectedItem(defaultRegion);
			return;
		}
		this.regionComboBox.setSelectedItem(rc);
	}

	public void forward() {
		// Only a selected item that has subregions moves the dialog down a level, so a leaf item
		// does nothing here.
		if (this.regionComboBox.getSelectedItem() != null) {
			Region selected = (Region) this.regionComboBox.getSelectedItem();
			if (selected.isParent())
				this.parentDialog.selectedRegion(selected, true);
		}
	}

	Region getRegion() {
		return region;
	}
	public Region getDefaultRegion() {
		return defaultRegion;
	}
	public void setDefaultRegion(Region defaultRegion) {
		this.defaultRegion = defaultRegion;
	}
}
