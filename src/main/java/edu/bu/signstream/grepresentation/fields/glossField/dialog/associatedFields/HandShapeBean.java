/*
 * Holds the handshape choices of the gloss edit dialog: one list per hand, a handshape type
 * character and two flags. The setters never swap in a new list; they copy the given elements into
 * the existing one, so every component holding a list from a getter keeps seeing the current
 * selection.
 */
package edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields;

import edu.bu.signstream.grepresentation.fields.handShapeField.dialogs.HandShapeImage;

import java.util.ArrayList;

/**
 * The handshapes selected in the gloss edit dialog, one list per hand, with the handshape type.
 * Each hand keeps the same list object for the bean's whole life: the palettes and the selected
 * handshapes panels add to it and show it directly.
 */
public class HandShapeBean {

	/** Selected right hand handshapes */
	private final ArrayList<HandShapeImage> rightHandShapeImages = new ArrayList<HandShapeImage>();

	/** Selected left hand handshapes */
	private final ArrayList<HandShapeImage> leftHandShapeImages = new ArrayList<HandShapeImage>();

	/** The handshape type */
	private char type;

	/** Whether the right hand is the selected hand */
	private boolean rightHandSelected = false;

	/** Whether the selection came from the sign bank */
	private boolean updated = false;

	/**
	 * Returns the live list of selected right hand handshapes.
	 */
	public ArrayList<HandShapeImage> getSelectedRightHandShapeImages() {
		return rightHandShapeImages;
	}

	/**
	 * Replaces the selected right hand handshapes with the elements of the given list. The list
	 * may be one of this bean's own lists.
	 */
	public void setSelectedRightHandShapeImages(ArrayList<HandShapeImage> list) {
		// A null list throws NullPointerException from the ArrayList copy constructor.
		replace(rightHandShapeImages, list);
	}

	/**
	 * Returns the live list of selected left hand handshapes.
	 */
	public ArrayList<HandShapeImage> getSelectedLeftHandShapeImages() {
		return leftHandShapeImages;
	}

	/**
	 * Replaces the selected left hand handshapes with the elements of the given list. The list may
	 * be one of this bean's own lists.
	 */
	public void setSelectedLeftHandShapeImages(ArrayList<HandShapeImage> list) {
		replace(leftHandShapeImages, list);
	}

	/**
	 * Empties the selected right hand handshapes.
	 */
	public void clearRightHandShapeImages() {
		rightHandShapeImages.clear();
	}

	/**
	 * Empties the selected left hand handshapes.
	 */
	public void clearLeftHandShapeImages() {
		leftHandShapeImages.clear();
	}

	/**
	 * Returns the handshape type.
	 */
	public char getType() {
		return type;
	}

	/**
	 * Sets the handshape type.
	 */
	public void setType(char type) {
		this.type = type;
	}

	/**
	 * Sets whether the right hand is the selected hand.
	 */
	public void setRightHandSelected(boolean rightHandSelected) {
		this.rightHandSelected = rightHandSelected;
	}

	/**
	 * Sets whether the selection came from the sign bank.
	 */
	public void setUpdated(boolean updated) {
		this.updated = updated;
	}

	/**
	 * Copies the source first, so that a source aliasing the target survives the clear.
	 */
	private static void replace(ArrayList<HandShapeImage> target, ArrayList<HandShapeImage> source) {
		// Without the copy, passing the bean's own list would clear it before addAll and leave it
		// empty. With the copy, a right hand list [A, B] set on itself stays [A, B].
		ArrayList<HandShapeImage> copy = new ArrayList<HandShapeImage>(source);
		target.clear();
		target.addAll(copy);
	}
}
