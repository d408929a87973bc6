package installer.worldhandler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.File;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WindowTest {
	@TempDir
	File dir;

	@AfterEach
	void closeWindows() {
		for (Window window : Window.getWindows()) {
			window.dispose();
		}
	}

	static JFrame window() {
		for (Window window : Window.getWindows()) {
			if (window.isShowing() && window instanceof JFrame && Util.TITLE.equals(((JFrame) window).getTitle())) {
				return (JFrame) window;
			}
		}
		throw new AssertionError("No installer window is showing");
	}

	@Test
	void startOpensTheWindowOnTheGameFolder() {
		Main.main(new String[0]);
		window();
		assertEquals(new File(System.getProperty("user.home"), ".minecraft").getPath(), ButtonPanel.path.getText());
	}

	@Test
	void changeFolderTakesOnlyAnApprovedFolder() throws Exception {
		File game = new File(dir, "game");
		game.mkdir();
		new Frame(dir);
		Dialogs.press(ButtonPanel.directory);
		Dialogs.choose(game, true);
		Dialogs.settle();
		assertEquals(game.getPath(), ButtonPanel.path.getText());

		Dialogs.press(ButtonPanel.directory);
		Dialogs.choose(dir, false);
		Dialogs.settle();
		assertEquals(game.getPath(), ButtonPanel.path.getText());
	}

	@Test
	void changelogShowsTheChanges() throws Exception {
		new Frame(dir);
		Dialogs.press(ButtonPanel.changelog);
		assertTrue(Dialogs.answer(JOptionPane.OK_OPTION).startsWith("Changelog " + Util.VERSION + ":\n- Added"));
	}

	@Test
	void exitDisposesTheWindow() throws Exception {
		new Frame(dir);
		JFrame window = window();
		Dialogs.press(ButtonPanel.cancel);
		Dialogs.settle();
		assertFalse(window.isDisplayable());
	}
}
