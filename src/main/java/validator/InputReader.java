package validator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Stack;

/**
 * Splits one tab-separated line into a formula, traces and an optional expected result, and builds
 * one TestParameters per non-empty trace.
 */
public class InputReader {
	// stores the propositions in the trace and formula separately
	private String formula;
	private String trace;
	private String expected = "";
	private int endState; // stores the final state number of the trace
	private ArrayList<Proposition> tracePropositions; // will contain
														// all the propositions
														// in one trace
														// and their state
														// numbers.
	private ArrayList<Proposition> formulaPropositions = new ArrayList<Proposition>(); // will
																						// contain
																						// all
																						// the
																						// propositions
																						// within
																						// the
																						// formula
	private ArrayList<TestParameters> parameters; // will contain all the test
													// sets

	// constructor
	public InputReader() {
		tracePropositions = new ArrayList<Proposition>();
		parameters = new ArrayList<TestParameters>();
	}

	// method to process the input from the user
	public void processInput(String input) {
		int size = 1;
		// Example: "G a<TAB>(ab)c<TAB>pass" gives formula "G a", one trace and expected "PASS".
		String[] split = input.split("\\t");

		// the first element in the input string array will always be the LTL
		// formula
		formula = split[0];
		processFormula(formula);

		// check if length of string array split is at most 2
		if (split.length <= 2) {
			// With one field after the formula, that field is always taken as a trace, even if it
			// reads "pass".
			expected = "";
		}
		// check if the length of string array split is equal to 3 and the last
		// element in the string array is not a trace
		else if (split.length == 3 && !isTrace(split[2])) {
			expected = split[2].toUpperCase();
		} else {

			// "fail" is checked before "pass". The expected field is set to null so the trace
			// count below can see it was removed.
			if (split[split.length - 1].toLowerCase().contains("fail")) {
				expected = "FAIL";
				size = split.length;
				split[split.length - 1] = null;
			} else if (split[split.length - 1].toLowerCase().contains("pass")) {
				expected = "PASS";
				size = split.length;
				split[split.length - 1] = null;
			} else {
				size = split.length - 1;
			}
		}

		String[] traces;

		// check if the last element in the string array
		// was an expected result that has been removed
		if (split[split.length - 1] == null) {
			// Example: four fields ending in "pass" give size 4, so two traces, split[1] and
			// split[2].
			traces = new String[size - 2];
		} else {
			traces = new String[size];
		}

		for (int i = 0; i < traces.length; i++) {
			TestParameters parameter = new TestParameters();
			traces[i] = split[i + 1];

			// Empty fields between consecutive tabs are skipped.
			if (traces[i] != null && !traces[i].isEmpty()) {
				// The field must be set before processTrace, because processTrace reads the field
				// trace, not its argument.
				trace = traces[i];
				processTrace(trace);
				ArrayList<Proposition> allPropositions = getAllPropositions();
				parameter.setAllPropositions(allPropositions);
				parameter.setFormula(formula);
				parameter.setTrace(trace);

				parameter.setEndState(endState);
				// One expected result applies to every trace on the line.
				parameter.setExpected(expected);
				parameters.add(parameter);
			}

		}
	}

	// method to check if the string input is a trace
	public boolean isTrace(String trace) {
		boolean isTrue = true;
		// Only all-lowercase or all-uppercase pass/fail words are recognised, so "Pass" counts as
		// a trace.
		if (trace.contains("pass")) {
			isTrue = false;
		} else if (trace.contains("PASS")) {
			isTrue = false;
		} else if (trace.contains("fail")) {
			isTrue = false;
		} else if (trace.contains("FAIL")) {
			isTrue = false;
		}
		return isTrue;
	}

	// method to process the formula
	public void processFormula(String prop) {
		for (int i = 0; i < prop.length(); i++) {
			Character c = prop.charAt(i);

			// lowercase letters in the formula are propositions
			if (Character.isLetter(c) && Character.isLowerCase(c)) {
				Proposition p = new Proposition(c + "", -999);
				formulaPropositions.add(p);
			}

		}
	}

	// method to process the current trace that is being used
	public void processTrace(String input) {
		// the trace will be stored without any brackets, but the correct
		// sequence will still be stored and the propositions will have their
		// correct state numbers.
		tracePropositions.clear();

		Stack<Character> stack = new Stack<Character>();

		int currentState = 0;
		// Example: "(ab)c" puts a and b in state 0 and c in state 1, ending with endState 1. A
		// letter outside brackets and a '-' each advance the state.
		for (int i = 0; i < trace.length(); i++) {
			Character c = trace.charAt(i);

			if (trace.charAt(i) == '-') { // '-' indicates change in the state
											// number
				currentState++;
			} else if (c == '(') {
				// push open bracket on stack
				stack.push(c);
			} else if (c == ')' && !stack.isEmpty()) {
				// pop open bracket from stack if it is not empty
				stack.pop();
				currentState++;
			} else {
				if (Character.isLetter(c)) {
					String propositionName = c + "";
					Proposition proposition = new Proposition();
					proposition.setName(propositionName);
					proposition.setValue(currentState);
					tracePropositions.add(proposition);
					if (stack.isEmpty()) {
						currentState++;
					}
				} else if (Character.isWhitespace(c) && stack.isEmpty()) {
					// Whitespace outside brackets ends the trace and the rest is ignored. Inside
					// brackets it marks the trace as invalid.
					break;

				} else {
					// invalid character: mark the trace as invalid
					i = trace.length();
					// The invalid trace is reported as "-1". endState still reflects the states
					// reached before the bad character.
					trace = "-1";
					break;
				}
			}

		}// this is the end of for loop.
		// endState is the last state used, so an empty trace gives -1.
		endState = (currentState - 1);
	}

	// method to return all the propositions in the system
	public ArrayList<Proposition> getAllPropositions() {
		ArrayList<Proposition> propositions = new ArrayList<Proposition>();
		propositions.addAll(tracePropositions);

		for (int i = 0; i < formulaPropositions.size(); i++) {
			Proposition pi = formulaPropositions.get(i);
			int index = lastIndexOf(propositions, pi);
			// A formula letter is added only if the trace lacks it, and repeated formula letters
			// are added only once.
			if (index < 0) {
				propositions.add(pi);
			}
		}

		// ModelCreator.getVariables needs entries with the same name to be next to each other in
		// this list.
		Collections.sort(propositions);
		return propositions;
	}

	// method that counts the propositions with the same name as p and returns
	// that count minus one, or -1 if there is none
	public int lastIndexOf(ArrayList<Proposition> propositions, Proposition p) {
		int index = -1; // assume index starts from 0. thus -1.
		for (int i = 0; i < propositions.size(); i++) {
			if (propositions.get(i).getName().equals(p.getName())) {
				index++;
			}
		}
		return index;
	}

	// getters
	public String getFormula() {
		return formula;
	}

	public String getTrace() {
		return trace;
	}

	public String getExpected() {
		return expected;
	}

	// method to return the test set
	public ArrayList<TestParameters> getParameters() {
		return parameters;
	}

}
