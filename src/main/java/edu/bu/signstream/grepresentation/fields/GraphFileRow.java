/*
 * Holds one row of a graph file as four values fixed at construction: a time in seconds, the
 * graph's field ID and name, and the value.
 */
package edu.bu.signstream.grepresentation.fields;

/**
 * One row of a graph file: a time in seconds, the graph's field ID and name, and the value.
 */
public class GraphFileRow {

	private final double time;
	private final String fieldID;
	private final String fieldName;
	private final double value;

	public GraphFileRow(double time, String fieldID, String fieldName, double value) {
		this.time = time;
		this.fieldID = fieldID;
		this.fieldName = fieldName;
		this.value = value;
	}

	public double getTime() {
		return time;
	}

	public String getFieldID() {
		return fieldID;
	}

	public double getValue() {
		return value;
	}
}
