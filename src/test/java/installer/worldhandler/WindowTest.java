/*
 * Drives the installer window end to end with JUnit. Each test opens a Frame on a temporary game
 * folder and presses a ButtonPanel button through Dialogs. It then answers the modal dialogs that
 * open and checks the folder label or the files left on disk. Dialogs.press posts the click to the
 * event thread, so the test thread answers each dialog as it appears. Dialogs.settle then waits
 * out the click's remaining work before the test asserts.
 */
package installer.worldhandler;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class WindowTest {
	/**
	 * Same file name as the resource read beside ActionHandler and the file expected in mods.
	 */
	static final String JAR = "WorldHandler-" + Util.VERSION + ".jar";

	@TempDir
	File dir;

	/**
	 * Disposing every window keeps a window from one test from being found by window() in the
	 * next.
	 */
	@AfterEach
	void closeWindows() {
		for (Window window : Window.getWindows()) {
			window.dispose();
		}
	}

	/**
	 * Fails the test when no showing JFrame has the title Util.TITLE, so calling it also asserts
	 * that Frame showed its window.
	 */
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
		// Expects the home-folder path, which holds only where APPDATA is unset, since Main
		// prefers APPDATA.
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
		// Cancelling a chooser pointed at dir must leave the earlier approved game path on the
		// label.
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

	@Test
	void installCopiesTheBundledJarIntoMods() throws Exception {
		// This versions entry is the loader folder the install accepts; with it, install shows a
		// success message, copies the jar byte for byte and closes the window.
		new File(dir, "versions/1.8.8-Forge11.15.1").mkdirs();
		new Frame(dir);
		JFrame window = window();
		Dialogs.press(ButtonPanel.install);
		assertTrue(Dialogs.answer(JOptionPane.OK_OPTION).endsWith("installed successfully"));
		Dialogs.settle();
		byte[] bundled = Files.readAllBytes(Paths.get(ActionHandler.class.getResource(JAR).toURI()));
		assertArrayEquals(bundled, Files.readAllBytes(new File(dir, "mods/" + JAR).toPath()));
		assertFalse(window.isDisplayable());
	}

	@ParameterizedTest
	@ValueSource(strings = { "", "1.8.9-Forge11.15.1", "1.8.8" })
	void installWithoutTheLoaderWarnsAndWritesNothing(String version) throws Exception {
		// An empty name leaves only versions, 1.8.9 is the wrong game version and plain 1.8.8 has
		// no loader suffix; each must warn and create no mods folder.
		new File(dir, "versions/" + version).mkdirs();
		new Frame(dir);
		Dialogs.press(ButtonPanel.install);
		assertTrue(Dialogs.answer(JOptionPane.OK_OPTION).startsWith("Please install"));
		Dialogs.settle();
		assertFalse(new File(dir, "mods").exists());
	}

	@ParameterizedTest
	@ValueSource(booleans = { true, false })
	void updateReplacesTheOldJarAndClearsSettingsOnNo(boolean keep) throws Exception {
		new File(dir, "versions/1.8.8-Forge11.15.1").mkdirs();
		File config = new File(dir, "config/WorldHandler");
		new File(config, "worlds").mkdirs();
		new File(config, "worlds/world.cfg").createNewFile();
		File mods = new File(dir, "mods");
		mods.mkdir();
		File old = new File(mods, "WorldHandler-1.8.8-2.0.jar");
		File other = new File(mods, "Other.jar");
		old.createNewFile();
		other.createNewFile();
		new Frame(dir);
		Dialogs.press(ButtonPanel.install);
		// Dialogs come in this order: a notice of the older jar, a yes/no on keeping settings,
		// then success; only the old WorldHandler jar goes, and NO also deletes
		// config/WorldHandler.
		assertTrue(Dialogs.answer(JOptionPane.OK_OPTION).startsWith("Another version"));
		Dialogs.answer(keep ? JOptionPane.YES_OPTION : JOptionPane.NO_OPTION);
		assertTrue(Dialogs.answer(JOptionPane.OK_OPTION).endsWith("installed successfully"));
		Dialogs.settle();
		assertFalse(old.exists());
		assertTrue(other.exists());
		assertTrue(new File(mods, JAR).exists());
		assertEquals(keep, config.exists());
	}
}
