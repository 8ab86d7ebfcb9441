package edu.bu.signstream.grepresentation.view.mediaControl;

/* SKELETON: to be written */
public class MediaToolbarCommons {
}
