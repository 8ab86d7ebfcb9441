package edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields.locations;

/* SKELETON: to be written */
public class ImagePanel extends javax.swing.JPanel {
}
