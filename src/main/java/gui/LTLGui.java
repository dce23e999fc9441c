/*
 * Builds a two-tab Swing front end that sends an LTL formula, a list of traces and an expected
 * verdict to LTLValidator and shows the result beside the tabs. The Trace and Traces tabs each get
 * their own formula field, trace input and read-only traces-to-test area. Each builder method
 * appends its component to a list, so list index equals tab index. Before acting on an event,
 * selectTab repoints the shared fields at the selected tab's components. A trace is typed,
 * appended to the traces area with Add, and Check validates the formula against everything
 * gathered there.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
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
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.DefaultEditorKit;

import validator.LTLValidator;

public class LTLGui extends JPanel implements ActionListener,MouseListener {
	
	private static final long serialVersionUID = 1L;
	public static JFrame frame;
	public JTextField textLTL;
	public JTextArea traceArea;
	/**
	 * The read-only traces-to-test area of the selected tab; Check reads this area, not traceArea.
	 */
	public JTextArea tracesArea;
	// the formula, trace and traces to test of each tab, in the order of the tabs
	ArrayList<JTextField> ltlFields = new ArrayList<JTextField>();
	ArrayList<JTextArea> traceAreas = new ArrayList<JTextArea>();
	ArrayList<JTextArea> tracesAreas = new ArrayList<JTextArea>();
	public JTextArea outputTextArea;
	public JEditorPane editorPane;
	/**
	 * Its selected index picks the entries of ltlFields, traceAreas and tracesAreas that selectTab
	 * uses.
	 */
	public JTabbedPane tabbedPane ;
	JTextArea outputArea;
	LTLValidator validator = new LTLValidator();
	// the operators the model checker takes, and the trace notation
	private static final String HELP = "LTL Operators\n"
			+ "  X f : next\n"
			+ "  G f : globally\n"
			+ "  F f : finally\n"
			+ "  f U g : until\n"
			+ "  f V g : release\n"
			+ "  !f : not\n"
			+ "  f & g : and\n"
			+ "  f | g : or\n"
			+ "  f -> g : implies\n"
			+ "  f <-> g : if and only if\n"
			+ "  TRUE, FALSE\n\n"
			+ "Traces\n"
			+ "  a : a state where a holds\n"
			+ "  ab : a state of a, then one of b\n"
			+ "  (ab) : one state where a and b hold\n"
			+ "  - : a state where none holds\n";
	
	public LTLGui(){
		super(new BorderLayout());
		JPanel panel = createVerticalBoxPanel();
		panel.add(createTabs());
		JPanel outputPanel = createVerticalBoxPanel();
		outputPanel.add(outputPane());
		
		// The horizontal split puts the tabs on the left and the output on the right, with the
		// divider fixed.
		JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, panel, outputPanel);
        splitPane.setEnabled(false);
        add(splitPane, BorderLayout.CENTER);
	}
	public JPanel createLTLPanel(){
		//PANEL 1, LTL
		JLabel clear1 = new JLabel(new ImageIcon("images/clear1.png"));
		clear1.setName("clear1");
		//create a ltl TextField Component
		textLTL = new JTextField(30);
		// Each call appends one field, so this must run exactly once per tab, in tab order, for
		// selectTab's lookup to line up.
		ltlFields.add(textLTL);
		textLTL.selectAll();
		textLTL.setFont(new Font("Serif", Font.PLAIN, 16));
		textLTL.addMouseListener(createPopupMenu());
		textLTL.addActionListener(this);
		JPanel textPanel = new JPanel(new FlowLayout());
		textPanel.add(textLTL);
		textPanel.setBorder(BorderFactory.createTitledBorder("LTL Formula"));
		textPanel.add(clear1);
		clear1.addMouseListener(this);
		return textPanel;
	}
	public JPanel createTraceAreaPanel(int rows, int columns){
		//PANEL 2, TRACE
		JLabel clear2 = new JLabel(new ImageIcon("images/clear2.png"));
		clear2.setName("clear2");
		traceArea = new JTextArea(rows, columns);
		// Appended once per tab like ltlFields; after construction traceArea refers to the last
		// tab's area until selectTab repoints it.
		traceAreas.add(traceArea);
		traceArea.setFont(new Font("Serif", Font.PLAIN, 16));
		traceArea.addMouseListener(createPopupMenu());
		JScrollPane scrollPane = new JScrollPane(traceArea);			
		scrollPane.setOpaque(true);
		JPanel outPanel = new JPanel(new FlowLayout());
		outPanel.add(scrollPane);
		outPanel.setBorder(BorderFactory.createTitledBorder("Trace"));
		outPanel.add(clear2);
        clear2.addMouseListener(this);
		outPanel.setSize(18,10);
		return outPanel;
	}
	/**
	 * Tab 0 is built before tab 1, and each tab calls createLTLPanel, createTraceAreaPanel and
	 * createTracesPanel once, which fills index 0 and then index 1 of each list.
	 */
	public JTabbedPane createTabs(){
		tabbedPane = new JTabbedPane();		
		JPanel panel1 = new JPanel();
		panel1.setLayout(new BoxLayout(panel1, BoxLayout.PAGE_AXIS));
		panel1.setBorder(BorderFactory.createEmptyBorder(5, 15, 5, 15));
			// Building the trace panel before the formula panel does not matter, since each goes
			// into its own list.
			JComponent panelTrace = createTraceAreaPanel(1, 30);
			// Only tab 0 has the Expected Result buttons, but the expected field they set is
			// shared, so the last choice also applies to checks on tab 1.
			JComponent panelExp = createExpectedPanel();
		panel1.add(createLTLPanel());
		panel1.add(panelTrace);
		panel1.add(panelExp);
		panel1.add(createAddButtonsPanel());  
		panel1.add(createTracesPanel(5, 30));
		panel1.add(createButtonsPanel());
			
		tabbedPane.addTab("Trace", null, panel1, "Single Traces");
		
		// Tab 1 gives the trace input four rows instead of one.
		JPanel panel2 = new JPanel();
		panel2.setLayout(new BoxLayout(panel2, BoxLayout.PAGE_AXIS));		
		panel2.setBorder(BorderFactory.createEmptyBorder(5, 15, 5, 15));		
			JComponent panelLTL = createLTLPanel();
			JComponent trace = createTraceAreaPanel(4, 30);
			JComponent tracesP = createTracesPanel(4, 30);
		panel2.add(panelLTL);
		panel2.add(trace);
		panel2.add(createAddButtonsPanel());
		panel2.add(tracesP);
		panel2.add(createButtonsPanel());
		tabbedPane.addTab("Traces", null, panel2, "Multiple Traces");
		
		return tabbedPane;
	}
	public JPanel outputPane(){
		//OUTPUT
		JPanel out = new JPanel();
		JPanel out1 = new JPanel();
		outputTextArea = new JTextArea(18, 31);
		outputTextArea.setFont(new Font("Serif", Font.PLAIN, 16));
		JScrollPane scrollPane = new JScrollPane(outputTextArea);
		outputTextArea.setEditable(false);
		out.setBorder(BorderFactory.createTitledBorder("Output"));
		out.add(scrollPane);
		out1.add(out);
		return out1;
	}
	/**
	 * Builds a 10x30 read-only area and assigns it to outputTextArea, so check results would go
	 * there once this is called.
	 */
	public JPanel outputTraces(){
		//TRACES
		JPanel out = new JPanel();
		outputTextArea = new JTextArea(10, 30);
		outputTextArea.setFont(new Font("Serif", Font.PLAIN, 16));
		JScrollPane scrollPane = new JScrollPane(outputTextArea);
		outputTextArea.setEditable(false);
		out.setBorder(BorderFactory.createTitledBorder("Traces"));
		out.add(scrollPane);
		return out;
	}
	public JPanel createRadioButtonsPanel(){
		JRadioButton trueButton = new JRadioButton("True ");
		JRadioButton falseButton = new JRadioButton("False ");
		JRadioButton noneButton = new JRadioButton("Unknown ");
		// Unknown starts selected, matching the empty initial value of expected.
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
		//EXPECTED RESULT
		JPanel expectedPanel = new JPanel(new BorderLayout());
		expectedPanel.add(createRadioButtonsPanel());
		expectedPanel.setBorder(BorderFactory.createTitledBorder("Expected Result"));
		return expectedPanel;
	}
	public JPanel createTracesPanel(int rows, int columns){
		JPanel traces = new JPanel();
		traces.setBorder(BorderFactory.createTitledBorder("Traces to Test"));			
		JTextArea textArea = new JTextArea(rows, columns);
		tracesAreas.add(textArea);
		textArea.setFont(new Font("Serif", Font.PLAIN, 16));
		JScrollPane scrollPane = new JScrollPane(textArea);
		// Read-only, so the user fills it with the Add button.
		textArea.setEditable(false);
		traces.add(scrollPane);
		return traces;
	}	
	public JPanel createButtonsPanel(){
		JPanel buttonPanel = new JPanel(new FlowLayout());
		JButton checkButton = new JButton("Check");
		buttonPanel.add(checkButton);
		checkButton.addActionListener(this);
		return buttonPanel;
	}
	public JPanel createAddButtonsPanel(){
		JPanel buttonPanel = new JPanel(new FlowLayout());
		JButton addButton = new JButton("Add");
		buttonPanel.add(addButton);
		addButton.addActionListener(this);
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
	    // The item text "Help" is the action command that actionPerformed matches to open the help
	    // window.
	    helpItem = new JMenuItem("Help");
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
		// JMenu extends JMenuItem, so passing a JMenu yields a titled JMenu and a JPopupMenu
		// yields a new popup.
		if (component instanceof JMenuItem){
			jc = new JMenu(title);
		}else{
			jc = new JPopupMenu();
		}		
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
		// Both tabs name their icons clear1 and clear2, so the fields are repointed first to clear
		// the visible tab's input.
		selectTab();
		if(e.getComponent().getName().equals("clear1")){
			textLTL.setText("");
		}else if(e.getComponent().getName().equals("clear2")){
			traceArea.setText("");
		}
	}	
	protected JPanel createVerticalBoxPanel(){
		JPanel p = new JPanel();
		p.setLayout(new BoxLayout(p, BoxLayout.PAGE_AXIS));
		p.setBorder(BorderFactory.createEmptyBorder(5, 8, 5, 8));
		return p; 
	}
	// points the fields at those of the selected tab
	private void selectTab(){
		// The tab index is used directly as a list index, so every tab must have added one entry
		// to each list.
		int tab = tabbedPane.getSelectedIndex();
		textLTL = ltlFields.get(tab);
		traceArea = traceAreas.get(tab);
		tracesArea = tracesAreas.get(tab);
	}
	String expected = "";
	public void actionPerformed(ActionEvent e){	
		// Must come first: the builder methods leave the fields pointing at the last tab's
		// components.
		selectTab();
		String ltl = textLTL.getText();
		// The formula is checked against the collected traces, not the single trace being typed.
		String trace = tracesArea.getText();
		// Add leaves a newline after each trace, so traces "ab" and "(ab)" become "ab\t(ab)\t"
		// with a trailing tab.
		trace = trace.replaceAll("\n", "\t");
		System.out.println(ltl);
		System.out.println(trace);
		if("True ".equals(e.getActionCommand())){
			expected = "pass";
		}else if("False ".equals(e.getActionCommand())){
			expected = "fail";
		}else if("Unknown ".equals(e.getActionCommand())){
			expected = "";
		}		
		if("Check".equals(e.getActionCommand())){
			// An empty traces area blocks Check even if the trace input has text, until Add is
			// pressed.
			if(ltl.equals("")||trace.equals("")){
				JOptionPane.showMessageDialog(null,
						"Please enter a valid LTL Formula or Trace",
					    "Input Error",
					    JOptionPane.ERROR_MESSAGE);
			}else{
				try {
					// For formula "G a", traces "ab\t(ab)\t" and True chosen, validate gets "G
					// a\tab\t(ab)\t\tpass", two tabs before the verdict because of the trailing
					// one.
					String modelOutput = LTLValidator.validate(ltl+"\t"+trace+"\t"+expected);
					outputTextArea.setText(modelOutput);			
				} catch (IOException ex) {
					// A failed validation is printed to standard output only, and the output area
					// is left unchanged.
					System.out.println(ex);
				}
			}
		}else if("Add".equals(e.getActionCommand())){
			// Copies the current trace input as a new line of the traces area; the input itself is
			// not cleared.
			tracesArea.append(traceArea.getText() + "\n");
		}else if("Help".equals(e.getActionCommand())){
			createAndShowHelp();
		}		
	}	
	private static void createAndShowMainGUI(){
		frame = new JFrame("LTL Validator");
	    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	        
	    //Create and set up the content pane.
	    JComponent newContentPane = new LTLGui();
	    newContentPane.setOpaque(true); //content panes must be opaque
	    frame.setContentPane(newContentPane);	    
		//Display the window.		
	    frame.setResizable(false);
		frame.setSize(840,510);
		frame.setVisible(true);

		frame.setLocationRelativeTo(null);
		// The menu bar comes from a second LTLGui instance with its own tabs, so its Help item is
		// handled by that instance's actionPerformed.
		frame.setJMenuBar(new LTLGui().createBarMenu()); 
		frame.setIconImage(new ImageIcon("images/LTLIcon.png").getImage());
		frame.setResizable(false);
	}
	/**
	 * Shows the HELP text read-only in its own fixed-size window; each call opens a new window.
	 */
	private static void createAndShowHelp() {
        //Create and set up the window.
        JFrame helpFrame = new JFrame("LTL Validator HELP");
        //Set up the content pane.
        JPanel newContentPane = new JPanel();
        JTextArea outputArea = new JTextArea(HELP);
        outputArea.setEditable(false);
        JScrollPane scrollPane = new JScrollPane(outputArea);
        scrollPane.setOpaque(true);
        JPanel outPanel = new JPanel(new BorderLayout());
        outPanel.add(scrollPane);
        outputArea.setFont(new Font("Serif", Font.PLAIN, 14));
        newContentPane.add(outputArea);
        newContentPane.setOpaque(true);
        helpFrame.setContentPane(newContentPane);
	    
		//Display the window.
		helpFrame.setResizable(false);
	    helpFrame.setSize(300,450);
	    helpFrame.setVisible(true);
	    helpFrame.setLocationRelativeTo(null);
	    helpFrame.setIconImage(new ImageIcon("images/info.png").getImage());
    }
	public static void main(String[] args) {	
	    // Swing components are built on the event dispatch thread.
	    SwingUtilities.invokeLater(new Runnable() {
	        public void run() {
	    		UIManager.put("swing.boldMetal", Boolean.FALSE); 
	            createAndShowMainGUI();
	        }
	    });	    
	}	
}
