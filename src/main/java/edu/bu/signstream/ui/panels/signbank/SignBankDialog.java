package edu.bu.signstream.ui.panels.signbank;

/* SKELETON: to be written */
public class SignBankDialog extends javax.swing.JDialog {
}
