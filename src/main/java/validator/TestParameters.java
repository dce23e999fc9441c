package validator;

import java.util.ArrayList;

/**
 * Each object (one line in a test file) of this class represents a single test
 * set. Getters and Setters for each attribute have been included.
 *
 */
public class TestParameters {

	/**
	 * This is "-1" when the trace held a character that is not allowed.
	 */
	String trace;
	String formula;
	String expected;

	/**
	 * The last state index. The model's State ranges over 0..endState, and an empty trace gives
	 * -1.
	 */
	int endState;

	/**
	 * Sorted trace propositions, plus formula letters that are missing from the trace.
	 */
	private ArrayList<Proposition> allPropositions;

	public String getTrace() {
		return trace;
	}

	public void setTrace(String trace) {
		this.trace = trace;
	}

	public String getFormula() {
		return formula;
	}

	public void setFormula(String formula) {
		this.formula = formula;
	}

	public String getExpected() {
		return expected;
	}

	public void setExpected(String expected) {
		this.expected = expected;
	}

	public int getEndState() {
		return endState;
	}

	public void setEndState(int endState) {
		this.endState = endState;
	}

	public ArrayList<Proposition> getAllPropositions() {
		return allPropositions;
	}

	public void setAllPropositions(ArrayList<Proposition> allPropositions) {
		this.allPropositions = allPropositions;
	}

}
