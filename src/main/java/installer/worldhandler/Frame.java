/*
 * Creates and shows the installer window and keeps it in a static field so ActionHandler can
 * dispose of it through close(). The window is a separate JFrame built in the constructor, not
 * this Frame object. Its size is fixed at WIDTH*SCALE by HEIGHT*SCALE, 450 by 243 pixels. close()
 * depends on the constructor having run first.
 */
package installer.worldhandler;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Image;
import java.io.File;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class Frame extends JFrame {
    private static final long serialVersionUID = 1L;
     
    private static JFrame frame;
    private static JPanel panel;
    private static ArrayList<Image> icons;
     
    public Frame(File defaultDir) {
        frame = new JFrame(Util.TITLE);
        // Must come before setDefaultButton, which reads the static install button that this panel
        // sets.
        panel = new ButtonPanel(defaultDir);
        icons = new ArrayList<Image>();
        // Paths resolve relative to this class's package; several sizes let the platform pick a
        // fitting icon.
        icons.add(new ImageIcon(this.getClass().getResource("assets/img/icon/icon16.png")).getImage());
        icons.add(new ImageIcon(this.getClass().getResource("assets/img/icon/icon32.png")).getImage());
        icons.add(new ImageIcon(this.getClass().getResource("assets/img/icon/icon64.png")).getImage());
        icons.add(new ImageIcon(this.getClass().getResource("assets/img/icon/icon128.png")).getImage());
        icons.add(new ImageIcon(this.getClass().getResource("assets/img/icon/icon256.png")).getImage());
        
        frame.setMinimumSize(new Dimension(Util.WIDTH*Util.SCALE,Util.HEIGHT*Util.SCALE));
        frame.setMaximumSize(new Dimension(Util.WIDTH*Util.SCALE,Util.HEIGHT*Util.SCALE));
        frame.setPreferredSize(new Dimension(Util.WIDTH*Util.SCALE,Util.HEIGHT*Util.SCALE));
        frame.setResizable(false);
        frame.setLocationRelativeTo(null);
        // The window's own close button exits the JVM, whereas close() only disposes the window.
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setIconImages(icons);
        frame.add(panel, BorderLayout.SOUTH);
        frame.getRootPane().setDefaultButton(ButtonPanel.install);
        frame.setVisible(true);
    }
    
    public static void close() {
    	frame.dispose();
    }
}
