package edu.bu.signstream.grepresentation.listener;

/* SKELETON: to be written */
public class WeakItemListener {
}
