/*
 * Holds the coding scheme given at construction and returns it as the default; it is never
 * replaced afterward.
 */
package edu.bu.signstream.common.util.vo.ss3.codingScheme;

/**
 * The coding schemes known to the program. Only the default scheme is used.
 */
public class SS3CodingSchemeCollection {

	private final SS3CodingScheme defaultCodingScheme;

	public SS3CodingSchemeCollection(SS3CodingScheme defaultCodingScheme) {
		this.defaultCodingScheme = defaultCodingScheme;
	}

	public SS3CodingScheme getDefaultCodingScheme() {
		return defaultCodingScheme;
	}
}
