/*
 * Handles clicks from the installer's four buttons and tells them apart by comparing the event
 * source with ButtonPanel's static buttons. Install first looks in the chosen folder's versions
 * subfolder for a name holding the game version and "Forge". It then removes older matching jars
 * from mods, optionally wipes config/WorldHandler, and copies the bundled jar from the classpath
 * into mods. The target folder is read from ButtonPanel.path, so the directory button changes it
 * by rewriting that text field. Both success and failure of the copy close the frame.
 */
package installer.worldhandler;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class ActionHandler implements ActionListener {
	/**
	 * Only seeds the chooser's start folder; a selection is written to ButtonPanel.path, not here.
	 */
	File dir;

	public ActionHandler(File defaultDir) {
		dir = defaultDir;
	}

	public void actionPerformed(ActionEvent e) {
		// Each button has its own handler instance, so the source comparison, not the instance,
		// decides the action.
		if (e.getSource().equals(ButtonPanel.directory)) {
			System.out.println("Changing directory...");
			JFileChooser fileChooser = new JFileChooser();
			fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			fileChooser.setCurrentDirectory(dir);
			// Only an approved choice changes the path; a cancelled or closed dialog keeps it.
			if (fileChooser.showOpenDialog(null) != JFileChooser.APPROVE_OPTION) {
				return;
			}
			File file = fileChooser.getSelectedFile();
			ButtonPanel.path.setText(file.getPath());
			System.out.println("Minecraft directory: \"" + file.getPath() + "\"");
		} else if (e.getSource().equals(ButtonPanel.changelog)) {
			JOptionPane.showMessageDialog(null, "Changelog 1.8.8-3.0:\n- Added 1.8.8 Compatibility\n- Fixes to \"Multiplayer\" GUI", Util.TITLE, JOptionPane.INFORMATION_MESSAGE);
		} else if (e.getSource().equals(ButtonPanel.install)) {
			System.out.println("Installation...");
			String mcDir = ButtonPanel.path.getText();
			System.out.println("Searching for Minecraft Forge...");
			// Passes when any entry under versions holds both the version string and "Forge" in
			// its name; a missing versions folder counts as not found.
			if (!getIsFileInFolder(mcDir + "/versions/", new String[] { Util.VERSION_MC, "Forge" })) {
				System.out.println("Minecraft Forge not found.");
				JOptionPane.showMessageDialog(null, "Please install Mineceaft Forge and try again\nVisit http://www.minecraftforge.net", Util.TITLE, JOptionPane.WARNING_MESSAGE);
			} else {
				System.out.println("Minecraft Forge installed.");
				System.out.println("Searching for previous version(s)...");
				// Any mods entry whose name contains both words counts as a previous install.
				if (!getIsFileInFolder(mcDir + "/mods/", new String[] { "World", "Handler" })) {
					System.out.println("Previous version(s) not found.");
					install();
				} else {
					System.out.println("Previous version(s) installed.");
					JOptionPane.showMessageDialog(null, "Another version of the World Handler has already been installed.\nThe Installer will update the World Handler to the current version.", Util.TITLE, JOptionPane.WARNING_MESSAGE);
					System.out.println("Removing previous version(s)...");
					// Removes each mods entry whose name holds both "World" and "Handler", the
					// same test as the search above.
					delete(ButtonPanel.path.getText()+"/mods");

					System.out.println("Core file removed.");
					int keepSettings = JOptionPane.showConfirmDialog(null, "Do you wish to keep your previous settings ?\nWARNING: This may cause problems.\n", Util.TITLE, JOptionPane.YES_NO_OPTION);
					// Only an explicit No deletes the config; Yes or closing the dialog keeps the
					// settings.
					if (keepSettings == JOptionPane.NO_OPTION) {
						if (deleteDirectory(new File(ButtonPanel.path.getText() + "/config/WorldHandler"))) {
							System.out.println("Config removed.");
						} else {
							JOptionPane.showMessageDialog(null, "Your setting could not be reset.", Util.TITLE, JOptionPane.OK_OPTION);
							System.out.println("Config could not be removed.");
						}
					}
					install();
				}
			}
		} else if (e.getSource().equals(ButtonPanel.cancel)) {
			System.out.println("Aborting...");
			Frame.close();
		}
	}

	/**
	 * Deletes children depth-first so the folder is empty before its own delete; returns false for
	 * a missing path or a non-directory, otherwise the result of deleting the top folder.
	 */
	private boolean deleteDirectory(File dir) {
		if (dir.exists() && dir.isDirectory()) {
			for (String fileName : dir.list()) {
				File file = new File(dir, fileName);
				if (file.isDirectory()) {
					deleteDirectory(file);
				} else {
					file.delete();
				}
			}
			return dir.delete();
		}
		return false;
	}

	/**
	 * Either way the user sees a dialog first, then the frame is disposed.
	 */
	private void install() {
		try {
			System.out.println("Extracting...");
			export("WorldHandler-" + Util.VERSION + ".jar", ButtonPanel.path.getText());
			System.out.println("Installation successful.");
			JOptionPane.showMessageDialog(null, "World Handler " + Util.VERSION + " has been installed successfully", Util.TITLE, JOptionPane.INFORMATION_MESSAGE);
			Frame.close();
		} catch (Exception e) {
			System.out.println("Could not extract file.");
			JOptionPane.showMessageDialog(null, "Error Occured", Util.TITLE, JOptionPane.ERROR_MESSAGE);
			System.out.println("Aborting...");
			Frame.close();
			e.printStackTrace();
		}
	}

	private void delete(String modsDir) {
		for (File file : new File(modsDir).listFiles()) {
			if (file.getName().contains("World") && file.getName().contains("Handler")) {
				file.delete();
			}
		}
	}

	/**
	 * The resource name has no leading slash, so it resolves relative to this class's package; the
	 * jar keeps that same file name in mods, and mkdir creates mods if it is absent.
	 */
	private void export(String resourceName, String outputPath) throws Exception {
		InputStream stream = null;
		OutputStream resStreamOut = null;
		try {
			stream = ActionHandler.class.getResourceAsStream(resourceName);
			if (stream == null) {
				throw new Exception("Cannot get resource \"" + resourceName + "\" from Jar file.");
			}
			byte[] buffer = new byte[4096];
			new File(outputPath + "/mods").mkdir();
			resStreamOut = new FileOutputStream(outputPath + "/mods/" + resourceName);
			int readBytes;
			// read returns -1 at end of stream, which ends the loop; each chunk is at most 4096
			// bytes.
			while ((readBytes = stream.read(buffer)) > 0) {
				resStreamOut.write(buffer, 0, readBytes);
			}
		} finally {
			if (stream != null) {
				stream.close();
			}
			if (resStreamOut != null) {
				resStreamOut.close();
			}
		}
	}

	// True if a single file in the folder has every one of the given parts in its name
	private boolean getIsFileInFolder(String path, String[] nameParts) {
		int contains = 0;
		File[] files = new File(path).listFiles();
		if (files == null) {
			return false;
		}
		for (File file : files) {
			contains = 0;
			for (String part : nameParts) {
				if (file.getName().contains(part)) {
					contains++;
				}
				// Checked inside the inner loop, so a file returns as soon as its last part
				// matches, and the counter resets per file so matches never add up across names.
				// For example, {"World","Handler"} against "WorldHandler-1.8.8-3.0.jar" reaches 2
				// and returns true. An empty parts array never reaches this check, so the result
				// is false.
				if (contains == nameParts.length) {
					return true;
				}
			}
		}
		return false;
	}
}
