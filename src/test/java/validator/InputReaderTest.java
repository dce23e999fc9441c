/*
 * Feeds tab-separated input lines to InputReader and inspects the test parameters it builds. The
 * first field is the formula, and each later field becomes its own trace. A final pass or fail
 * word, in any case, is taken as the expected result in upper case rather than as a trace. It also
 * checks how letters, groups and dashes in a trace become numbered states.
 */
package validator;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;

import org.junit.jupiter.api.Test;

class InputReaderTest {

	private ArrayList<TestParameters> read(String input) {
		InputReader reader = new InputReader();
		reader.processInput(input);
		return reader.getParameters();
	}

	@Test
	void splitsFormulaTracesAndExpectedResult() {
		ArrayList<TestParameters> one = read("G a\tab");
		assertEquals(1, one.size());
		assertEquals("G a", one.get(0).getFormula());
		assertEquals("ab", one.get(0).getTrace());
		// Without a final pass or fail word, the expected result is the empty string.
		assertEquals("", one.get(0).getExpected());

		// Three fields after the formula give three parameters, one per trace, all with the same
		// formula.
		ArrayList<TestParameters> several = read("G a\tab\tb\t(ab)");
		assertEquals(3, several.size());
		assertEquals("(ab)", several.get(2).getTrace());

		// A lowercase fail is read as the expected result and upper-cased, so it produces no trace
		// of its own.
		ArrayList<TestParameters> oneExpected = read("G a\tab\tfail");
		assertEquals(1, oneExpected.size());
		assertEquals("FAIL", oneExpected.get(0).getExpected());

		ArrayList<TestParameters> severalExpected = read("G a\tab\tb\tpass");
		assertEquals(2, severalExpected.size());
		assertEquals("b", severalExpected.get(1).getTrace());
		assertEquals("PASS", severalExpected.get(1).getExpected());

		ArrayList<TestParameters> severalUppercase = read("G a\tab\tb\tFAIL");
		assertEquals(2, severalUppercase.size());
		assertEquals("FAIL", severalUppercase.get(1).getExpected());
	}

	@Test
	void readsOneStateForEachLetterGroupAndDash() {
		// The group (ab) is state 0, the dash is state 1, and c is state 2. So both a and b hold
		// in state 0, and the last state is 2.
		TestParameters parameter = read("G a\t(ab)-c").get(0);
		String states = "";
		for (Proposition p : parameter.getAllPropositions())
			states += p.getName() + p.getValue() + " ";
		assertEquals("a0 b0 c2 ", states);
		assertEquals(2, parameter.getEndState());

		// A trace containing # is expected to be stored as "-1".
		assertEquals("-1", read("G a\ta#").get(0).getTrace());
	}

}
