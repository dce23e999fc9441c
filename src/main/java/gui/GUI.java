/*
 * Builds a single-window Swing front end that sends one LTL formula, a trace and an expected
 * verdict to LTLValidator and shows what it returns. The constructor stacks the formula, trace,
 * expected-result and Check panels above a read-only output area. The builder methods also store
 * the text components in fields that actionPerformed and mouseClicked read later. This one panel
 * listens to its radio buttons, its Check button, Enter in the formula field and its clear icons,
 * and tells them apart by action command or component name. The chosen verdict is kept in a field
 * between events, and main builds the window on the Swing event thread.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.DefaultEditorKit;

import validator.LTLValidator;

public class GUI extends JPanel implements ActionListener, MouseListener {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Static, so it refers to the window made by the latest createAndShowMainGUI call.
	 */
	public static JFrame frame;
	public JTextField textLTL;
	public JTextArea traceArea;
	public JTextArea outputTextArea;
	public JTextArea outputArea;
	
	public GUI(){
		super(new BorderLayout());

		JPanel panel = createVerticalBoxPanel();
		panel.add(createLTLPanel());
		panel.add(createTraceAreaPanel());
		panel.add(createExpectedPanel());
		panel.add(createButtonsPanel());
		
		JPanel outputPanel = createVerticalBoxPanel();
		outputPanel.add(outputPane());
		
		// The vertical split puts the inputs on top and the output below; disabling it keeps the
		// divider from being dragged.
		JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, panel, outputPanel);
        splitPane.setEnabled(false);
        add(splitPane, BorderLayout.CENTER);
	}
	public JPanel createLTLPanel(){
		//PANEL 1, LTL
		JLabel clear1 = new JLabel(new ImageIcon(getImage("clear2.png")));
		// mouseClicked matches this name to know which input to clear; the trace panel's icon uses
		// clear2.
		clear1.setName("clear1");
		//create a ltl TextField Component
		textLTL = new JTextField(30);
		textLTL.selectAll();
		textLTL.setFont(new Font("Serif", Font.PLAIN, 16));
		// Each text component gets its own Cut/Copy/Paste popup wrapped in a PopupListener.
		textLTL.addMouseListener(createPopupMenu());
		// Enter in this field fires actionPerformed; a JTextField's action command defaults to its
		// text, so it only acts if that text equals one of the labels handled there.
		textLTL.addActionListener(this);
		JPanel textPanel = new JPanel(new FlowLayout());
		textPanel.add(textLTL);
		textPanel.setBorder(BorderFactory.createTitledBorder("LTL Formula"));
		textPanel.add(clear1);
		clear1.addMouseListener(this);
		return textPanel;		
	}
	public JPanel createTraceAreaPanel(){
		//PANEL 2, TRACE
		JLabel clear2 = new JLabel(new ImageIcon(getImage("clear2.png")));
		clear2.setName("clear2");
		traceArea = new JTextArea(3, 30);
		traceArea.setFont(new Font("Serif", Font.PLAIN, 16));
		traceArea.addMouseListener(createPopupMenu());			
		JScrollPane scrollPane = new JScrollPane(traceArea);			
		scrollPane.setOpaque(true);
		JPanel outPanel = new JPanel(new FlowLayout());
		outPanel.add(scrollPane);
		outPanel.setBorder(BorderFactory.createTitledBorder("Trace/s"));
		outPanel.add(clear2);
        clear2.addMouseListener(this);
		outPanel.setSize(18,10);
		return outPanel;
	}
	public JPanel outputPane(){
		//OUTPUT
		JPanel out = new JPanel();
		outputTextArea = new JTextArea(15, 31);
		outputTextArea.setFont(new Font("Serif", Font.PLAIN, 16));
		JScrollPane scrollPane = new JScrollPane(outputTextArea);
		outputTextArea.setEditable(false);
		out.setBorder(BorderFactory.createTitledBorder("Output"));
		out.add(scrollPane);
		return out;
	}
	public JPanel createRadioButtonsPanel(){
		JRadioButton trueButton = new JRadioButton("True ");
		JRadioButton falseButton = new JRadioButton("False ");
		JRadioButton noneButton = new JRadioButton("Unknown ");
		// Unknown starts selected, matching the empty initial value of expected; the trailing
		// space in each label is part of the action command that actionPerformed compares.
		noneButton.setSelected(true);
		ButtonGroup group = new ButtonGroup();
		group.add(trueButton);
		group.add(falseButton);
		group.add(noneButton);
		trueButton.addActionListener(this);
		falseButton.addActionListener(this);
		noneButton.addActionListener(this);
		JPanel radioPanel = new JPanel(new FlowLayout());
		radioPanel.add(trueButton);
		radioPanel.add(falseButton);
		radioPanel.add(noneButton);
		return radioPanel;
	}
	public JPanel createExpectedPanel(){
		//PANEL 3, EXPECTED RESULT
		JPanel expectedPanel = new JPanel(new BorderLayout());
		expectedPanel.add(createRadioButtonsPanel());
		expectedPanel.setBorder(BorderFactory.createTitledBorder("Expected Result"));
		return expectedPanel;
	}
	public JPanel createButtonsPanel(){
		JPanel buttonPanel = new JPanel(new FlowLayout());
		JButton checkButton = new JButton("Check");
		buttonPanel.add(checkButton);
		checkButton.addActionListener(this);
		return buttonPanel;
	}
	public JMenuBar createBarMenu(){
	    JMenuBar menuBar;
	    
	    //Create the menu bar.
	    menuBar = new JMenuBar();
	    
	    //Create the "Edit" menu.
	    JMenu editMenu = (JMenu) createCCPMenu(new JMenu(), "Edit");
	    editMenu.setMnemonic(KeyEvent.VK_E);
	    menuBar.add(editMenu);	   
	    JMenuItem helpItem = null;
	    JMenu helpMenu = new JMenu("Help");
	    helpItem = new JMenuItem("LTL Operators");
	    helpItem.addActionListener(this);
	    helpMenu.add(helpItem);
	    menuBar.add(helpMenu);
	    return menuBar;
	}
	public MouseListener createPopupMenu(){	
	    //Create the popup menu.
	    JPopupMenu popup = (JPopupMenu) createCCPMenu(new JPopupMenu(), "");
	    return new PopupListener(popup);	    
	}

	public JComponent createCCPMenu(JComponent component, String title){
		JComponent jc = null;
		// JMenu extends JMenuItem, so passing a JMenu yields a titled JMenu and passing a
		// JPopupMenu yields a new popup; the passed component is only tested, not added to.
		if (component instanceof JMenuItem){
			jc = new JMenu(title);
		}else{
			jc = new JPopupMenu();
		}		
		// The DefaultEditorKit actions work on whichever text component has focus, so one menu
		// serves every field.
		JMenuItem menuItem = new JMenuItem(new DefaultEditorKit.CutAction());
	    menuItem.setText("Cut");
	    menuItem.setMnemonic(KeyEvent.VK_T);
	    jc.add(menuItem);
	    menuItem = new JMenuItem(new DefaultEditorKit.CopyAction());
	    menuItem.setText("Copy");
	    menuItem.setMnemonic(KeyEvent.VK_C);
	    jc.add(menuItem);
	    menuItem = new JMenuItem(new DefaultEditorKit.PasteAction());
	    menuItem.setText("Paste");
	    menuItem.setMnemonic(KeyEvent.VK_P);
	    jc.add(menuItem);
	    return jc;
	}	
	public void mouseReleased(MouseEvent e) {
	}
	public void mouseEntered(MouseEvent e) {	
	}
	public void mouseExited(MouseEvent e) {}	
	public void mousePressed(MouseEvent e) {}	
	public void mouseClicked(MouseEvent e) {
		// Only clear1 and clear2 register this listener and both are named, so getName does not
		// return null here.
		if(e.getComponent().getName().equals("clear1")){
			textLTL.setText("");
		}else if(e.getComponent().getName().equals("clear2")){
			traceArea.setText("");
		}
	}	
	protected JPanel createVerticalBoxPanel(){
		JPanel p = new JPanel();
		p.setLayout(new BoxLayout(p, BoxLayout.PAGE_AXIS));
		// The empty border pads 10 top, 20 left, 10 bottom and 30 right.
		p.setBorder(BorderFactory.createEmptyBorder(10, 20, 10, 30));
		return p; 
	}
	/**
	 * Holds the last verdict chosen with the radio buttons and persists across Check presses:
	 * "pass", "fail", or empty for Unknown.
	 */
	String expected = "";
	public void actionPerformed(ActionEvent e){	
		String ltl = textLTL.getText();
		String trace = traceArea.getText();
		// Multi-line traces become one tab-separated line, so "ab" then "(ab)" on two lines
		// becomes "ab\t(ab)".
		trace = trace.replaceAll("\n", "\t");
		if("True ".equals(e.getActionCommand())){
			expected = "pass";
		}else if("False ".equals(e.getActionCommand())){
			expected = "fail";
		}else if("Unknown ".equals(e.getActionCommand())){
			expected = "";
		}		
		if("Check".equals(e.getActionCommand())){
			// Checked after newlines become tabs, so a trace of only newlines is not empty here.
			if(ltl.equals("")||trace.equals("")){
				JOptionPane.showMessageDialog(null,
						"Please enter a valid LTL Formula or Trace",
					    "Input Error",
					    JOptionPane.ERROR_MESSAGE);
			}else{
				try {
					// With formula "G a", trace "ab\n(ab)" and True chosen, validate gets "G
					// a\tab\t(ab)\tpass"; with Unknown the string ends in a bare tab.
					String modelOutput = LTLValidator.validate(ltl+"\t"+trace+"\t"+expected);
					// Any "-1" anywhere in the returned text is taken as the invalid-character
					// signal, and the output area keeps its old text.
					if(modelOutput.contains("-1")){
						JOptionPane.showMessageDialog(null,
								"Invalid character found. Valid characters are: a-z,(,),and -.",
							    "Input Error",
							    JOptionPane.ERROR_MESSAGE);
					}else{
						outputTextArea.setText(modelOutput);
					}
				} catch (IOException ex) {
					// A failed validation is printed to standard output only, and the output area
					// is left unchanged.
					System.out.println(ex);
				}							
			}
		}else if("LTL Operators".equals(e.getActionCommand())){					
			createAndShowHelp();					
		}		
	}	
	private static void createAndShowMainGUI(){
		frame = new JFrame("LTL Validator");
	    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	        
	    //Create and set up the content pane.
	    JComponent newContentPane = new GUI();
	    newContentPane.setOpaque(true); //content panes must be opaque
	    frame.setContentPane(newContentPane);	    
		//Display the window.		
	    frame.setResizable(false);
		frame.setSize(500, 745);
		frame.setVisible(true);
		frame.setLocationRelativeTo(null);
		// The menu bar comes from a second GUI instance, so its Help item is handled by that
		// instance rather than the visible panel.
		frame.setJMenuBar(new GUI().createBarMenu()); 
		// Loaded from a file path relative to the working directory, unlike getImage, which reads
		// from the classpath.
		frame.setIconImage(new ImageIcon("images/LTLIcon.png").getImage());
		//Keep it resizeable!
		frame.setResizable(true);
	}
	/**
	 * Reads an image from /images/ on the classpath; if loading fails, the exception is printed
	 * and null is returned.
	 */
	public Image getImage(String fileName){
		Image image = null;
		try{
			String path = "/images/"+fileName;
			URL url = getClass().getResource(path);
			image = ImageIO.read(url);
		}catch(Exception e){
			System.out.println(e);
		}
		return image;
	}
	private void createAndShowHelp() {
        //Create and set up the window.
        JFrame helpFrame = new JFrame("LTL Validator HELP");
            
        // The operator reference is shown as an image, in a fixed 435x235 window.
        Image image = getImage("operator.jpg");
		ImageIcon icon = new ImageIcon(image);
		JLabel label1 = new JLabel("", icon, SwingConstants.CENTER);
		JPanel outPanel = new JPanel(new BorderLayout());
		outPanel.add(label1);
		helpFrame.setContentPane(outPanel);
	    
		//Display the window.
		helpFrame.setResizable(false);
		helpFrame.setSize(435, 235);
	    helpFrame.setVisible(true);
	    helpFrame.setLocationRelativeTo(null);
	    helpFrame.setIconImage(new ImageIcon("images/info.png").getImage());
    }
	public static void main(String[] args) {	
	    // Swing components are built on the event dispatch thread.
	    SwingUtilities.invokeLater(new Runnable() {
	        public void run() {
	    		// Turns off bold fonts in the Metal look and feel before any component is created.
	    		UIManager.put("swing.boldMetal", Boolean.FALSE); 
	            createAndShowMainGUI();
	        }
	    });	    
	}	
}
