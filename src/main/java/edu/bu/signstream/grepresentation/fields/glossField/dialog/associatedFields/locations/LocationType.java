/*
 * Names a kind of location event. The name is its identity and the label is its display text.
 */
package edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields.locations;

/**
 * A kind of location event, such as the start or the end location of a sign. Types are equal
 * when their names are.
 */
public class LocationType {

	private final String name;
	private final String label;

	public LocationType(String name, String label) {
		this.name = name;
		this.label = label;
	}

	public String getName() {
		return name;
	}

	public String getLabel() {
		return label;
	}

	@Override
	public boolean equals(Object other) {
		// The label is ignored, so a type read from the file equals any type built with the same
		// name.
		return other instanceof LocationType && ((LocationType) other).name.equals(name);
	}

	@Override
	public int hashCode() {
		return name.hashCode();
	}

	@Override
	public String toString() {
		return label;
	}
}
