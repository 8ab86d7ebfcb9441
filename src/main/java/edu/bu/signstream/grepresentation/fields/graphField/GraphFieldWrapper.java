/*
 * Extends FieldWrapper with a list of graph file rows and a graph file ID. Replacing the rows also
 * toggles the wrapper's visibility.
 */
package edu.bu.signstream.grepresentation.fields.graphField;

import edu.bu.signstream.grepresentation.fields.Field;
import edu.bu.signstream.grepresentation.fields.FieldWrapper;
import edu.bu.signstream.grepresentation.fields.GraphFileRow;

import java.util.ArrayList;
import java.util.List;

/**
 * The wrapper of a graph tier. It holds the rows read from a graph file instead of entities, and
 * is shown once it has rows.
 */
public class GraphFieldWrapper extends FieldWrapper {

	private List<GraphFileRow> rawGraphList = new ArrayList<GraphFileRow>();
	private String graphFileID;

	public GraphFieldWrapper(Field field) {
		super(field);
	}

	public List<GraphFileRow> getRawGraphList() {
		return rawGraphList;
	}

	public void setRawGraphList(List<GraphFileRow> rawGraphList) {
		this.rawGraphList = rawGraphList;
		// An empty list hides the tier and a non-empty one shows it. The list is kept, not copied.
		setVisible(!rawGraphList.isEmpty());
	}

	public void setGraphFileID(String graphFileID) {
		this.graphFileID = graphFileID;
	}
}
