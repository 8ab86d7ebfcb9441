package edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields.handshapeTypes;

/* SKELETON: to be written */
public enum LeftRightHandshapesType {
}
