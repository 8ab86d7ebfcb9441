package edu.bu.signstream.grepresentation.view.signbank;

/* SKELETON: to be written */
public class SignBankOccurrence {
}
