/*
 * A JPanel preset with a right-aligned FlowLayout, so the buttons added to it line up at its right
 * edge.
 */
package edu.bu.signstream.ui;

import java.awt.FlowLayout;

import javax.swing.JPanel;

/**
 * A panel that lays out its buttons in a row, aligned to the right.
 */
public class ButtonPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	public ButtonPanel() {
		super(new FlowLayout(FlowLayout.RIGHT));
	}
}
