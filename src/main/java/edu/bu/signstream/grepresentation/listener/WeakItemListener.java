/*
 * Applies the same weak forwarding to item events. Events reach the weakly held target. Once that
 * target has been collected, the next event removes this listener from the source, if the source
 * is an ItemSelectable. The hash is taken from the target up front, so it stays the same after
 * collection and matches an equals that compares against the target.
 */
package edu.bu.signstream.grepresentation.listener;

import java.awt.Component;
import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.lang.ref.WeakReference;

/**
 * Hands each item event on to a target that it holds weakly, so that the source does not keep
 * the target alive. Once the target is gone, it removes itself from the source. It equals its
 * target, so that removing the target from the source removes this listener.
 */
public class WeakItemListener implements ItemListener {

	private final WeakReference<ItemListener> target;
	private final Component source;
	private final int hash;

	public WeakItemListener(ItemListener target, Component source) {
		this.target = new WeakReference<ItemListener>(target);
		this.source = source;
		// Stored now, since the target may be collected later.
		this.hash = target.hashCode();
	}

	/**
	 * Hands the same event on to the target, or removes this listener from the source when the
	 * target is gone.
	 */
	@Override
	public void itemStateChanged(ItemEvent e) {
		ItemListener listener = target.get();
		if (listener != null) {
			listener.itemStateChanged(e);
		} else if (source instanceof ItemSelectable) {
			((ItemSelectable) source).removeItemListener(this);
		}
	}

	/**
	 * Returns true for this listener and for its target.
	 */
	@Override
	public boolean equals(Object obj) {
		return obj == this || (obj != null && obj == target.get());
	}

	@Override
	public int hashCode() {
		return hash;
	}
}
