package edu.bu.signstream.grepresentation.view.main;

/* SKELETON: to be written */
public class UtteranceView {
}
