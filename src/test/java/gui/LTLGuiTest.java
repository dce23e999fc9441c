/*
 * Drives the tabbed GUI by firing action commands directly. On each tab it sets the formula, adds
 * two traces to that tab's list and checks them. The report must name the tab's formula once per
 * added trace and contain both traces. A Check with nothing added must reach a dialog, which
 * throws in a headless run.
 */
package gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.HeadlessException;
import java.awt.event.ActionEvent;

import org.junit.jupiter.api.Test;

class LTLGuiTest {

	private final LTLGui gui = new LTLGui();

	private void press(String command) {
		gui.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, command));
	}

	@Test
	void eachTabChecksTheTracesAddedToItsOwnList() {
		// Each row holds one tab's input: the formula first, then the two traces to add.
		String[][] inputs = { { "F b", "ab", "ba" }, { "G a", "aa", "(ab)" } };
		for (int tab = 0; tab < inputs.length; tab++) {
			gui.tabbedPane.setSelectedIndex(tab);
			gui.ltlFields.get(tab).setText(inputs[tab][0]);
			for (int i = 1; i < 3; i++) {
				gui.traceAreas.get(tab).setText(inputs[tab][i]);
				press("Add");
			}
			press("Check");
			String report = gui.outputTextArea.getText();
			// Splitting on the formula heading gives one more piece than the number of
			// occurrences. For example, two added traces give three pieces, so the count here is
			// 2.
			assertEquals(2, report.split("LTL: " + inputs[tab][0]).length - 1, report);
			// The trailing newline makes sure the whole trace is printed, not only a prefix of it.
			assertTrue(report.contains("Trace: " + inputs[tab][1] + "\n"), report);
			assertTrue(report.contains("Trace: " + inputs[tab][2] + "\n"), report);
		}
	}

	@Test
	void checkWithAnEmptyListReachesTheDialog() {
		gui.ltlFields.get(0).setText("F b");
		gui.traceAreas.get(0).setText("ab");
		// No Add was pressed, so the list is empty. Showing the resulting dialog without a display
		// throws HeadlessException, which proves that branch is reached.
		assertThrows(HeadlessException.class, () -> press("Check"));
	}

}
