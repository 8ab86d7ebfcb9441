package edu.bu.signstream.grepresentation.fields.glossField.dialog.handShapes;

/* SKELETON: to be written */
public class DblHandshapeDialog extends javax.swing.JDialog {
}
