/*
 * Immutable palette entry whose label is compared, case-sensitively, with field value labels when
 * a palette is mapped to values.
 */
package edu.bu.signstream.common.util.vo.ss3.codingScheme.handShapes;

/**
 * One handshape of a palette, named by the label that the RHSH and LHSH values share.
 */
public class CSHandShapeItem {

	private final String label;

	public CSHandShapeItem(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}
}
