package edu.bu.signstream.ui;

/* SKELETON: to be written */
public class SS3SignStreamApplication extends javax.swing.JFrame {
}
