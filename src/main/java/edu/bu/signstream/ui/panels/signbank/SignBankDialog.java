/*
 * Lets the user pick a sign bank variant for the gloss edit panel. Every edit of the search field
 * runs search again, which rebuilds the result list from the application's current sign bank. Each
 * of the two buttons reads the selected row and maps it to a variant through a parallel list. It
 * then calls back into the owning panel and closes the dialog.
 */
package edu.bu.signstream.ui.panels.signbank;

import edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields.AssociatedFieldsPanel;
import edu.bu.signstream.grepresentation.reguestsHandler.SS3Singleton;
import edu.bu.signstream.grepresentation.view.signbank.SignBankMainGloss;
import edu.bu.signstream.grepresentation.view.signbank.SignBankVariant;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Locale;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Searches the sign bank for variants whose label or main gloss label contains the typed text,
 * ignoring case, and hands the chosen one back to the gloss edit panel.
 */
public class SignBankDialog extends JDialog {

	private final AssociatedFieldsPanel owner;
	private final JTextField searchField = new JTextField(20);
	private final DefaultListModel<String> resultModel = new DefaultListModel<String>();
	private final JList<String> resultList = new JList<String>(resultModel);
	/**
	 * Parallel to resultModel: row i of the list shows results.get(i), and getSelectedVariant
	 * relies on this.
	 */
	private final ArrayList<SignBankVariant> results = new ArrayList<SignBankVariant>();
	private final JButton use = new JButton("Use");
	private final JButton useLabels = new JButton("Use Labels Only");

	/**
	 * Creates the dialog for the panel with the search field pre-filled with the variant text and
	 * its matches listed.
	 */
	public SignBankDialog(AssociatedFieldsPanel owner, String variantText) {
		super(SwingUtilities.getWindowAncestor(owner), "Search Sign Bank");
		this.owner = owner;

		searchField.setText(variantText);
		// The listener is added after the initial text is set, so the first list comes from the
		// constructor's own call to search.
		searchField.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				search();
			}

			public void removeUpdate(DocumentEvent e) {
				search();
			}

			public void changedUpdate(DocumentEvent e) {
				search();
			}
		});
		resultList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		// Use fills the labels, sign type, hands and handshapes from the variant's default
		// occurrence; Use Labels Only fills just the two labels.
		use.addActionListener(e -> {
			SignBankVariant variant = getSelectedVariant();
			// With no row selected, the click does nothing and the dialog stays open.
			if (variant != null) {
				owner.populateFromSignBankOccurrence(variant.getDefaultOccurrence());
				dispose();
			}
		});
		useLabels.addActionListener(e -> {
			SignBankVariant variant = getSelectedVariant();
			if (variant != null) {
				owner.populateMainGlossAndVariantLabels(variant.getParentMainGloss().getMainGlossLabel(), variant.getVariantLabel());
				dispose();
			}
		});

		JPanel buttons = new JPanel();
		buttons.add(use);
		buttons.add(useLabels);
		add(searchField, BorderLayout.NORTH);
		add(new JScrollPane(resultList), BorderLayout.CENTER);
		add(buttons, BorderLayout.SOUTH);

		// Searched before pack, so the dialog's size takes the first results into account.
		search();
		pack();
	}

	/*
	 * list the variants whose label or main gloss label contains the search text, the first one
	 * selected
	 */
	private void search() {
		// Both sides are upper-cased with Locale.ROOT, so matching ignores case the same way under
		// any default locale. Typing "ok" finds a variant labelled OK-2 and every variant of main
		// gloss BOOK; an empty or blank field matches every variant.
		String text = searchField.getText().trim().toUpperCase(Locale.ROOT);
		// Both lists are cleared together to keep them parallel.
		results.clear();
		resultModel.clear();
		for (SignBankMainGloss mainGloss : SS3Singleton.getSignStreamApplication().getSignBankCollection().getMainGlossesList().values()) {
			for (SignBankVariant variant : mainGloss.getVariantsList().values()) {
				if (variant.getVariantLabel().toUpperCase(Locale.ROOT).contains(text)
						|| mainGloss.getMainGlossLabel().toUpperCase(Locale.ROOT).contains(text)) {
					results.add(variant);
					resultModel.addElement(mainGloss.getMainGlossLabel() + " / " + variant.getVariantLabel());
				}
			}
		}
		if (!results.isEmpty()) {
			// The first match is selected in advance, so Use works without clicking a row.
			resultList.setSelectedIndex(0);
		}
	}

	private SignBankVariant getSelectedVariant() {
		int index = resultList.getSelectedIndex();
		return (index < 0) ? null : results.get(index);
	}
}
