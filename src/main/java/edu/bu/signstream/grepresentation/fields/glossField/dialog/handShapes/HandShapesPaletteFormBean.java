/*
 * Plain holder passed to a HandShapesPalette: values decides which buttons appear, and
 * selectedHshImages is the list each click appends to. The setters store references as given, so a
 * palette and the bean that owns a hand's list can share one list.
 */
package edu.bu.signstream.grepresentation.fields.glossField.dialog.handShapes;

import edu.bu.signstream.common.util.vo.ss3.codingScheme.SS3CodingScheme;
import edu.bu.signstream.common.util.vo.ss3.codingScheme.SS3FieldValue;
import edu.bu.signstream.grepresentation.fields.handShapeField.dialogs.HandShapeImage;

import java.util.ArrayList;

/**
 * Settings of one handshape palette: the handshape values it offers, the hand's list that picked
 * handshapes are added to, the hand, the title and the palette index (0 all, 1 fingerspelled,
 * 2 numbers, 3 unmarked).
 */
public class HandShapesPaletteFormBean {

	private SS3CodingScheme codingScheme = null;
	/**
	 * Starts as a fresh empty list that belongs to no hand until setSelectedHshImages replaces it.
	 */
	private ArrayList<HandShapeImage> selectedHshImages = new ArrayList<HandShapeImage>();
	private ArrayList<SS3FieldValue> values = new ArrayList<SS3FieldValue>();
	/**
	 * Defaults to the left hand.
	 */
	private boolean rightHandSelected = false;
	private String title = "";
	private int paletteID = 0;

	public void setCodingScheme(SS3CodingScheme codingScheme) {
		this.codingScheme = codingScheme;
	}

	/**
	 * Returns the live list that picked handshapes are added to.
	 */
	public ArrayList<HandShapeImage> getSelectedHshImages() {
		return selectedHshImages;
	}

	/**
	 * Sets the list that picked handshapes are added to. The list is kept, not copied.
	 */
	public void setSelectedHshImages(ArrayList<HandShapeImage> selectedHshImages) {
		this.selectedHshImages = selectedHshImages;
	}

	public ArrayList<SS3FieldValue> getValues() {
		return values;
	}

	/**
	 * Replacing the values does not redraw a palette. The palette's buttons have to be rebuilt, as
	 * HandShapesPalettePanel does after calling this.
	 */
	public void setValues(ArrayList<SS3FieldValue> values) {
		this.values = values;
	}

	/**
	 * Returns whether a single palette edits the right hand; its values then come from RHSH.
	 */
	public boolean isRightHandSelected() {
		return rightHandSelected;
	}

	public void setRightHandSelected(boolean rightHandSelected) {
		this.rightHandSelected = rightHandSelected;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setPaletteID(int paletteID) {
		this.paletteID = paletteID;
	}
}
