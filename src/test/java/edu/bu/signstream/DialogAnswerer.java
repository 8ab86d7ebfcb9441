/*
 * Checks every 50 ms, through a Swing Timer on the event thread, for modal dialogs that are
 * showing. This lets it answer a dialog while the test call that opened the dialog is blocked. A
 * matching button is clicked and a message box without one is disposed, and in either case the
 * title is recorded first. The timer keeps repeating until stop is called.
 */
package edu.bu.signstream;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.Timer;

/**
 * Answers the modal dialogs opened during a test: it records the title of each message
 * box (JOptionPane dialog) or dialog that has a button with the given text, and clicks that
 * button; a message box without it is closed.
 */
public class DialogAnswerer {

	private final List<String> titles = new ArrayList<String>();
	private final Timer timer;

	private DialogAnswerer(String buttonText) {
		timer = new Timer(50, e -> {
			for (Window window : Window.getWindows()) {
				if (!(window instanceof JDialog) || !((JDialog) window).isModal() || !window.isShowing()) {
					continue;
				}
				AbstractButton button = (AbstractButton) find(window, AbstractButton.class, buttonText);
				// A dialog with neither the button nor a JOptionPane is left open.
				boolean messageBox = find(window, JOptionPane.class, null) != null;
				if (button != null || messageBox) {
					titles.add(((JDialog) window).getTitle());
				}
				if (button != null) {
					button.doClick();
				} else if (messageBox) {
					window.dispose();
				}
			}
		});
		timer.start();
	}

	/**
	 * Starts answering every modal dialog with the button that shows this text.
	 */
	public static DialogAnswerer answerWith(String buttonText) {
		return new DialogAnswerer(buttonText);
	}

	/**
	 * Returns the titles of the boxes answered so far, in order.
	 */
	public List<String> getTitles() {
		return titles;
	}

	public void stop() {
		timer.stop();
	}

	private static Component find(Container container, Class<?> type, String text) {
		for (Component child : container.getComponents()) {
			// With a non-null text the type must be a button class, since the match casts to
			// AbstractButton; the search goes depth first and returns the first hit.
			if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText()))) {
				return child;
			}
			if (child instanceof Container) {
				Component found = find((Container) child, type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
