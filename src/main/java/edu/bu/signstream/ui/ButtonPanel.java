package edu.bu.signstream.ui;

/* SKELETON: to be written */
public class ButtonPanel extends javax.swing.JPanel {
}
