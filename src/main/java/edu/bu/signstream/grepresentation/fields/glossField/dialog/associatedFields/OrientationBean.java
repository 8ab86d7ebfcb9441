package edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields;

/**
 * Values of the orientation tab. The tab is not in use yet, so the bean holds nothing.
 */
public class OrientationBean {
}
