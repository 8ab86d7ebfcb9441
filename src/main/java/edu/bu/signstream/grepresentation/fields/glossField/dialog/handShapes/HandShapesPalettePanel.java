/*
 * Wraps one HandShapesPalette with three toggle buttons in a ButtonGroup, so at most one is
 * pressed. Pressing a button loads that palette's handshape items from the coding scheme's
 * selected template, maps them to the form bean's hand field, stores them in the form bean and
 * rebuilds the grid. update retargets the same palette to another form bean without reloading
 * values.
 */
package edu.bu.signstream.grepresentation.fields.glossField.dialog.handShapes;

import edu.bu.signstream.common.util.vo.ss3.codingScheme.SS3CodingScheme;
import edu.bu.signstream.common.util.vo.ss3.codingScheme.handShapes.CSHandShapeTemplate;
import edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields.HandShapeBean;
import edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields.HandShapePanel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

/**
 * A handshape palette with the All, Fingerspelled and Numbers buttons that switch it between the
 * coding scheme's palettes of those names.
 */
public class HandShapesPalettePanel extends JPanel {
	private static final long serialVersionUID = 1L;

	/** Palette IDs in the order of the buttons and of the palette index */
	private static final String[] PALETTE_IDS = { CSHandShapeTemplate.ALL, CSHandShapeTemplate.FINGERSPELLED,
			CSHandShapeTemplate.NUMBERS };

	/**
	 * Button i maps to PALETTE_IDS[i], so selectedIndex must be 0, 1 or 2.
	 */
	private final JToggleButton[] buttons = { new JToggleButton("All"), new JToggleButton("Fingerspelled"),
			new JToggleButton("Numbers") };

	private final SS3CodingScheme scheme;
	private final HandShapesPalette palette;
	private final TitledBorder border = BorderFactory.createTitledBorder("");
	private HandShapesPaletteFormBean formBean;

	/**
	 * Creates the panel showing the palette with the given index (0 all, 1 fingerspelled,
	 * 2 numbers).
	 */
	public HandShapesPalettePanel(HandShapesPaletteFormBean formBean, HandShapeBean bean, HandShapePanel panel,
			SS3CodingScheme scheme, int selectedIndex) {
		super(new BorderLayout());
		this.scheme = scheme;
		this.formBean = formBean;

		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		ButtonGroup group = new ButtonGroup();
		for (int i = 0; i < buttons.length; i++) {
			final int index = i;
			buttons[i].addActionListener(e -> selectPalette(index));
			group.add(buttons[i]);
			buttonPanel.add(buttons[i]);
		}

		// Eight columns. True lets a click fill both hands when the sign's hands share handshapes.
		palette = new HandShapesPalette(formBean, bean, panel, scheme, 8, true);
		palette.setBorder(border);
		// The border object is shared with the palette, so changing its title here or in update
		// changes the palette's caption.
		border.setTitle(formBean.getTitle());
		// setSelected fires no action event, so this only marks the button; the palette shows the
		// values already in the form bean.
		buttons[selectedIndex].setSelected(true);
		add(buttonPanel, BorderLayout.NORTH);
		add(palette, BorderLayout.CENTER);
	}

	/**
	 * Returns the palette.
	 */
	public HandShapesPalette getPalette() {
		return palette;
	}

	/**
	 * Shows the palette with the given index for another form bean.
	 */
	public void update(HandShapesPaletteFormBean formBean, HandShapeBean bean, int selectedIndex) {
		this.formBean = formBean;
		border.setTitle(formBean.getTitle());
		buttons[selectedIndex].setSelected(true);
		palette.setTarget(formBean, bean);
	}

	/**
	 * Shows the palette with the given index: its values for the form bean's hand.
	 */
	private void selectPalette(int index) {
		CSHandShapeTemplate template = scheme.getHandShapeTemplates().getSelectedHandShapeTemplate();
		// The selected palette is state kept in the template that the coding scheme holds, not in
		// this panel.
		template.selectPalette(PALETTE_IDS[index]);
		// The field code follows the form bean's hand: right gives RHSH, otherwise LHSH.
		String handCode = formBean.isRightHandSelected() ? "RHSH" : "LHSH";
		formBean.setValues(scheme.getCorrespondingFieldValues(
				template.getHandShapePalette(PALETTE_IDS[index]).getHandShapeItems(), handCode));
		formBean.setPaletteID(index);
		palette.actionPerformed(null);
		// Repacks the enclosing window, since the new palette can have a different number of rows.
		SwingUtilities.getWindowAncestor(this).pack();
	}
}
