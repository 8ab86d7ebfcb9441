/*
 * Renders the direct subregions of one region as outlines on a 300 by 400 canvas and reports
 * clicks to a RegionSelectPanel. Two independent marks drive the drawing: selectedRegion, set
 * through selectRegion, is filled, and clickedRegion gets a thicker stroke. Each setter repaints.
 */
package edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields.locations;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

/**
 * Draws the body image (a blank placeholder) with the outlines of a region's subregions and their
 * names. The subregion marked in the combo is filled, the clicked one drawn thick. A click on a
 * subregion selects it in the region select panel, and a double-click continues into it.
 */
public class ImagePanel extends JPanel {

	private static final Color FILL = new Color(255, 200, 120);

	private final Region rc;
	private Region selectedRegion, clickedRegion;

	public ImagePanel(Region rc, final RegionSelectPanel panel) {
		this.rc = rc;
		setPreferredSize(new Dimension(300, 400));
		setBackground(Color.WHITE);
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				Region region = getRegionAt(e.getX(), e.getY());
				if (region != null) {
					// A double-click delivers a first event with count 1, so these updates have
					// already run when the event with count 2 calls forward.
					panel.setDefaultRegion(region);
					setClickedRegion(region);
					panel.selectRegion(region);
					if (e.getClickCount() == 2) {
						panel.forward();
					}
				}
			}
		});
	}

	private Region getRegionAt(int x, int y) {
		// Only the direct subregions of rc are tested. When shapes overlap, the first one in list
		// order wins.
		for (Region region : rc.getSubregions()) {
			if (region.getShape().contains(x, y)) {
				return region;
			}
		}
		return null;
	}

	/**
	 * Highlights the region; null clears the highlight.
	 */
	public void selectRegion(Region r) {
		selectedRegion = r;
		repaint();
	}

	/**
	 * Marks the region the user chose.
	 */
	public void setClickedRegion(Region r) {
		clickedRegion = r;
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setColor(Color.LIGHT_GRAY);
		// 299 by 399 keeps the one-pixel frame inside the 300 by 400 preferred size.
		g2.drawRect(0, 0, 299, 399);
		if (rc.getShape() != null) {
			g2.draw(rc.getShape());
		}
		for (Region region : rc.getSubregions()) {
			// Filling before drawing the outline keeps the outline visible on top of the fill.
			if (region == selectedRegion) {
				g2.setColor(FILL);
				g2.fill(region.getShape());
			}
			g2.setColor(Color.BLACK);
			g2.setStroke(new BasicStroke(region == clickedRegion ? 3 : 1));
			g2.draw(region.getShape());
		}
		g2.setFont(g2.getFont().deriveFont(10f));
		// Names are drawn in a second pass, so no later fill covers a label.
		for (Region region : rc.getSubregions()) {
			Rectangle bounds = region.getShape().getBounds();
			int width = g2.getFontMetrics().stringWidth(region.getName());
			// With bounds centered at (150, 100) and a name 30 pixels wide, drawing starts at x
			// 135 on baseline y 104. The +4 lowers the baseline toward the middle of the 10-point
			// text.
			g2.drawString(region.getName(), (int) bounds.getCenterX() - width / 2, (int) bounds.getCenterY() + 4);
		}
	}
}
