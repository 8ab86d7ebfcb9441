/*
 * Empty Swing panel that stands in for the orientation tab. The constructor takes a bean but reads
 * nothing from it and adds no components.
 */
package edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields;

import javax.swing.JPanel;

/**
 * Panel for the orientation tab of the gloss edit dialog. The tab is shown disabled, so the panel
 * is empty.
 */
public class OrientationPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	/**
	 * Creates the empty panel for the given bean.
	 */
	public OrientationPanel(OrientationBean bean) {
		super();
	}
}
