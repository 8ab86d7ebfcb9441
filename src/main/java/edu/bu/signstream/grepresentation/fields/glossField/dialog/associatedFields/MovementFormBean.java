package edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields;

/* SKELETON: to be written */
public class MovementFormBean {
}
