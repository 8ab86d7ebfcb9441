/*
 * Builds a modal dialog, owned by the application window, around an AssociatedFieldsPanel and a
 * GlossNRelatedView of the segment. It takes over the window close so that unsaved changes can be
 * saved, discarded or kept open.
 */
package edu.bu.signstream.grepresentation.fields.glossField.dialog;

import edu.bu.signstream.grepresentation.fields.Segment;
import edu.bu.signstream.grepresentation.fields.glossField.GlossFieldWrapper;
import edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields.AssociatedFieldsPanel;
import edu.bu.signstream.grepresentation.reguestsHandler.SS3Singleton;
import edu.bu.signstream.grepresentation.view.GlossNRelatedView;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * The modal dialog that edits the gloss selected in the media toolbar. Closing it with the window
 * button after a change asks whether to save.
 */
public class GlossEditDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	public GlossEditDialog(GlossFieldWrapper wrapper, Segment segment) {
		super(SS3Singleton.getSignStreamApplication(), "Edit Gloss", true);
		GlossNRelatedView view = new GlossNRelatedView(segment);
		AssociatedFieldsPanel panel = new AssociatedFieldsPanel(wrapper, view, this);
		add(panel);
		pack();
		setLocationRelativeTo(getOwner());
		// The listener below decides whether the window closes, so the default close must do
		// nothing.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				if (panel.isChanged()) {
					int answer = JOptionPane.showConfirmDialog(GlossEditDialog.this, "Save changes?", "Gloss Changed",
							JOptionPane.YES_NO_CANCEL_OPTION);
					// Cancel, or dismissing the question, leaves the dialog open with its edits.
					if (answer == JOptionPane.CANCEL_OPTION || answer == JOptionPane.CLOSED_OPTION) {
						return;
					}
					// Yes saves and then refreshes the view; No skips this and closes without
					// saving.
					if (answer == JOptionPane.YES_OPTION) {
						panel.saveChanges();
						view.update();
					}
				}
				// Hides the dialog rather than disposing it.
				setVisible(false);
			}
		});
	}
}
