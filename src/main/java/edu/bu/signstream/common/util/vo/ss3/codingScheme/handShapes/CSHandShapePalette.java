/*
 * Palette identified by its id. Its items keep the order in which read added them, and they are
 * mapped to field values in that order.
 */
package edu.bu.signstream.common.util.vo.ss3.codingScheme.handShapes;

import java.util.ArrayList;

/**
 * A named, ordered list of handshapes offered together.
 */
public class CSHandShapePalette {

	private final String id;
	private final ArrayList<CSHandShapeItem> items = new ArrayList<CSHandShapeItem>();

	public CSHandShapePalette(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void addItem(CSHandShapeItem item) {
		items.add(item);
	}

	/**
	 * Live list; callers see later additions.
	 */
	public ArrayList<CSHandShapeItem> getHandShapeItems() {
		return items;
	}
}
