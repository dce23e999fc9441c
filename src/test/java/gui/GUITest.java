/*
 * Drives the GUI without showing it on screen. Each test fills the formula and trace fields, fires
 * the action commands that buttons would send, and reads the report area. Other tests click a
 * clear icon found by its component name, and load an image after moving the working directory.
 */
package gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import org.junit.jupiter.api.Test;

class GUITest {

	private final GUI gui = new GUI();

	/**
	 * Searches the component tree depth first and returns the first child whose name equals the
	 * given one. It returns null when no child in the tree matches.
	 */
	private Component find(Container parent, String name) {
		for (Component child : parent.getComponents()) {
			Component found = name.equals(child.getName()) ? child : find((Container) child, name);
			if (found != null)
				return found;
		}
		return null;
	}

	@Test
	void checkReportsEachTraceAgainstTheExpectedResult() {
		gui.textLTL.setText("G(a -> F b)");
		gui.traceArea.setText("a-b\nb-a");
		// The command string is passed exactly as given, including its trailing space. The GUI
		// must match this text for the expected result to be set to true.
		gui.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "True "));
		gui.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "Check"));
		String report = gui.outputTextArea.getText();
		// (?s) lets .* cross line breaks. The order of the parts requires a-b to be reported as
		// Passed before b-a is reported as Failed.
		assertTrue(report.matches("(?s).*Trace: a-b.*Test: Passed.*Trace: b-a.*Test: Failed.*"), report);
	}

	@Test
	void clearIconEmptiesItsField() {
		gui.textLTL.setText("G a");
		gui.traceArea.setText("ab");
		Component clear = find(gui, "clear2");
		// A single MOUSE_CLICKED event is dispatched straight to the second clear icon. Afterwards
		// only the trace area may be empty, while the formula is kept.
		clear.dispatchEvent(new MouseEvent(clear, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
		assertEquals("", gui.traceArea.getText());
		assertEquals("G a", gui.textLTL.getText());
	}

	@Test
	void readsImagesWhereverItStarts() {
		String folder = System.getProperty("user.dir");
		try {
			// user.dir is pointed at the temporary folder, so the image must be found without
			// relying on the working directory. The old value is restored in finally.
			System.setProperty("user.dir", System.getProperty("java.io.tmpdir"));
			assertNotNull(new GUI().getImage("operator.jpg"));
		} finally {
			System.setProperty("user.dir", folder);
		}
	}

}
