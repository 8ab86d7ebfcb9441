package edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields;

/**
 * Values of the movement tab. The tab is not in use yet, so the bean holds nothing.
 */
public class MovementFormBean {
}
