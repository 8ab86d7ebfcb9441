package edu.bu.signstream.grepresentation.view.mediaControl;

/* SKELETON: to be written */
public class MediaToolBar extends javax.swing.JToolBar {
}
