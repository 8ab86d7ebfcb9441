package edu.bu.signstream.grepresentation.fields.handShapeField.dialogs;

/* SKELETON: to be written */
public class HandShapeImage {
}
