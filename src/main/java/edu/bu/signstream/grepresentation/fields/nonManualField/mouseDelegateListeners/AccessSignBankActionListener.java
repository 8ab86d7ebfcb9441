package edu.bu.signstream.grepresentation.fields.nonManualField.mouseDelegateListeners;

/**
 * The type of a field of the gloss edit dialog that nothing assigns; it has no members.
 */
public class AccessSignBankActionListener {
}
