/*
 * Forwards action events so that a Swing button or combo box can outlive its listener without
 * keeping it reachable. Events go straight to the weakly held target. The first event after the
 * target has been collected unregisters this object, so cleanup is lazy and waits for one more
 * event. The hash is fixed at construction from the target, so it stays stable after collection.
 */
package edu.bu.signstream.grepresentation.listener;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.ref.WeakReference;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;

/**
 * Hands each action event on to a target that it holds weakly, so that the source does not keep
 * the target alive. Once the target is gone, it removes itself from the source. It equals its
 * target, so that removing the target from the source removes this listener.
 */
public class WeakActionListener implements ActionListener {

	private final WeakReference<ActionListener> target;
	private final Component source;
	private final int hash;

	public WeakActionListener(ActionListener target, Component source) {
		this.target = new WeakReference<ActionListener>(target);
		this.source = source;
		// Captured now because the target may be collected later; a null target throws a
		// NullPointerException here.
		this.hash = target.hashCode();
	}

	/**
	 * Hands the same event on to the target, or removes this listener from the source when the
	 * target is gone.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		ActionListener listener = target.get();
		if (listener != null) {
			listener.actionPerformed(e);
		} else if (source instanceof AbstractButton) {
			((AbstractButton) source).removeActionListener(this);
		} else if (source instanceof JComboBox) {
			((JComboBox<?>) source).removeActionListener(this);
		}
	}

	/**
	 * Returns true for this listener and for its target.
	 */
	@Override
	public boolean equals(Object obj) {
		// Once the target has been collected, only identity matches.
		return obj == this || (obj != null && obj == target.get());
	}

	@Override
	public int hashCode() {
		return hash;
	}
}
