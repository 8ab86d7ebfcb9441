/*
 * Wraps a single handshape template, fixed at construction, and returns it as the selected one.
 * The scheme reader builds one per scheme.
 */
package edu.bu.signstream.common.util.vo.ss3.codingScheme.handShapes;

/**
 * The handshape templates of a coding scheme. The scheme file holds one, which is the selected
 * one.
 */
public class CSHandShapeTemplates {

	private final CSHandShapeTemplate selectedTemplate;

	public CSHandShapeTemplates(CSHandShapeTemplate selectedTemplate) {
		this.selectedTemplate = selectedTemplate;
	}

	public CSHandShapeTemplate getSelectedHandShapeTemplate() {
		return selectedTemplate;
	}
}
