/*
 * Constants shared by the installer: version text for titles and the jar name, plus window size.
 */
package installer.worldhandler;

public class Util {
	public final static String VERSION_MOD = "3.0";
	public final static String VERSION_MC = "1.8.8";
	/**
	 * Joined as "1.8.8-3.0", which also names the bundled jar.
	 */
	public final static String VERSION = VERSION_MC + "-" + VERSION_MOD;
	public final static String TITLE = "World Handler Installer " + VERSION;
	public final static int WIDTH = 150;
	public final static int HEIGHT = 81;
    public final static int SCALE = 3;
    
}
