/*
 * Builds the installer's single column of controls and publishes them as static fields.
 * ActionHandler compares event sources against those fields and reads the target folder from path.
 * Each button gets its own ActionHandler built with the same default folder. Because the fields
 * are static, building a second panel would replace what the handlers see.
 */
package installer.worldhandler;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ButtonPanel extends JPanel {
	private static final long serialVersionUID = 1L;
	
	static JButton install;
	static JButton directory;
	static JButton changelog;
	static JButton cancel;
	static JLabel title;
	static JTextField path;
	
    public ButtonPanel(File defaultDir) {
        this.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(5, 5, 5, 5);
        
        install = new JButton("Install");
        install.addActionListener(new ActionHandler(defaultDir));
        // Frame also makes this the root pane's default button, so Enter runs the install.
        install.requestFocusInWindow();
        
        directory = new JButton("Change Installation Folder");
        directory.addActionListener(new ActionHandler(defaultDir));
        
        changelog = new JButton("View Changelog");
        changelog.addActionListener(new ActionHandler(defaultDir));
        
        cancel = new JButton("Exit");
        cancel.addActionListener(new ActionHandler(defaultDir));
        
        path = new JTextField(defaultDir.getAbsolutePath());
        // Read-only, so the folder changes only through the chooser; install reads this text as
        // its target.
        path.setEditable(false);
        // Caret at 0 so a long path shows its beginning.
        path.setCaretPosition(0);
        
        title = new JLabel("Welcome to " + Util.TITLE);
        
        // All in column 1, rows 0 to 5, stacked top to bottom in this order.
        addElement(title, 1, 0, GridBagConstraints.CENTER, gbc);
        addElement(path, 1, 1, GridBagConstraints.CENTER, gbc);
        addElement(directory, 1, 2, GridBagConstraints.CENTER, gbc);
        addElement(changelog, 1, 3, GridBagConstraints.CENTER, gbc);
        addElement(install, 1, 4, GridBagConstraints.CENTER, gbc);
        addElement(cancel, 1, 5, GridBagConstraints.CENTER, gbc);
    }
    
    /**
     * Reuses one constraints object: each call overwrites grid position, anchor and fill before
     * add, and GridBagLayout stores a copy.
     */
    private void addElement(Component comp, int x, int y, int anchor, GridBagConstraints gbc) {
    	gbc.gridx = x;
    	gbc.gridy = y;
    	gbc.anchor = anchor;
    	gbc.fill = GridBagConstraints.HORIZONTAL;

    	add(comp, gbc);
    }
}
