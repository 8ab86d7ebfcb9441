package edu.bu.signstream.grepresentation.view;

/* SKELETON: to be written */
public class GlossNRelatedView {
}
