/*
 * Keeps palettes keyed by id, plus two selected palette IDs that both start at ALL. The constants
 * name palette IDs.
 */
package edu.bu.signstream.common.util.vo.ss3.codingScheme.handShapes;

import java.util.HashMap;

/**
 * The handshape palettes of a coding scheme, with the palette selected for the dominant hand and
 * the one selected for the second palette of the two-palette dialog.
 */
public class CSHandShapeTemplate {

	public static final String ALL = "ALL";
	public static final String FINGERSPELLED = "FINGERSPELLED";
	public static final String NUMBERS = "NUMBERS";
	public static final String ALL_UNMARKED = "ALL_UNMARKED";
	public static final String FINGERSPELLED_UNMARKED = "FINGERSPELLED_UNMARKED";
	public static final String NUMBERS_UNMARKED = "NUMBERS_UNMARKED";

	private final HashMap<String, CSHandShapePalette> palettes = new HashMap<String, CSHandShapePalette>();
	private String selectedPaletteID = ALL;
	private String selectedPaletteID2 = ALL;

	public void addPalette(CSHandShapePalette palette) {
		// A palette whose id is already present replaces the earlier one.
		palettes.put(palette.getId(), palette);
	}

	public void selectPalette(String paletteID) {
		// The ID is not checked against the map, so selecting an unknown ID makes lookups of the
		// selected palette give null.
		this.selectedPaletteID = paletteID;
	}

	public void selectPalette2(String paletteID) {
		this.selectedPaletteID2 = paletteID;
	}

	public String getSelectedPaletteID() {
		return selectedPaletteID;
	}

	/**
	 * Returns the palette with this ID, or null.
	 */
	public CSHandShapePalette getHandShapePalette(String paletteID) {
		// Example: after only ALL and NUMBERS are added, asking for FINGERSPELLED gives null.
		return palettes.get(paletteID);
	}
}
