package installer.worldhandler;

import java.awt.Component;
import java.awt.Window;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Test helper: presses a button on the event thread and answers the modal dialogs it opens.
 */
class Dialogs {
	static void press(JButton button) {
		SwingUtilities.invokeLater(button::doClick);
	}

	/** Answers the next message or confirm dialog with the value and returns its message. */
	static String answer(int value) throws Exception {
		JOptionPane pane = find(JOptionPane.class);
		SwingUtilities.invokeAndWait(() -> pane.setValue(value));
		return String.valueOf(pane.getMessage());
	}

	/** Selects the folder in the next folder chooser, as a click does, then approves or cancels. */
	static void choose(File folder, boolean approve) throws Exception {
		JFileChooser chooser = find(JFileChooser.class);
		SwingUtilities.invokeAndWait(() -> {
			chooser.setSelectedFile(folder);
			if (approve) {
				chooser.approveSelection();
			} else {
				chooser.cancelSelection();
			}
		});
	}

	/** Waits for the button's work to end on the event thread. */
	static void settle() throws Exception {
		SwingUtilities.invokeAndWait(() -> {});
	}

	/** Waits for a showing dialog whose content is the given kind of component. */
	private static <T extends Component> T find(Class<T> type) throws Exception {
		for (int i = 0; i < 500; i++) {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing()) {
					Component content = ((JDialog) window).getContentPane().getComponent(0);
					if (type.isInstance(content)) {
						return type.cast(content);
					}
				}
			}
			Thread.sleep(20);
		}
		throw new AssertionError("No " + type.getSimpleName() + " dialog opened");
	}
}
