package installer.worldhandler;

import java.io.File;

public class Main {
	public static void main(String[] args) {
		// The game's standard folder: under APPDATA on Windows, else under the home folder.
		String base = System.getenv("APPDATA");
		if (base == null) {
			base = System.getProperty("user.home");
		}
		new Frame(new File(base, ".minecraft"));
	}
}
