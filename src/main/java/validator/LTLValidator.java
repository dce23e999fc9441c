package validator;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Scanner;

import javax.swing.JOptionPane;

import brareno.BrareNo;
import brareno.BrareNoProcess;

public class LTLValidator {

	static Scanner in = new Scanner(System.in); // new scanner for input
	static boolean stop = false;

	static String validatorOutput = "";

	/**
	 * Each test appends an entry here, and validate does not clear it.
	 */
	static ArrayList<String> output = new ArrayList<String>();

	public static void main(String args[]) throws IOException {
		try {
			String input = " ";
			System.out.println("\n         * * * * * * * * * * * * * *         ");
			System.out.print("Enter LTL formula: ");
			input = in.nextLine();
			System.out.println(validate(input));
			

		} catch (IOException e) {
			System.out.println(e);
		}

	}

	public static String validate(String input) throws IOException {
		

		// printOutput appends to this shared field, so it is reset for each call.
		validatorOutput = "";

		InputReader inputReader = new InputReader();

		ModelCreator mc = new ModelCreator();

		inputReader.processInput(input);

		for (int i = 0; i < inputReader.getParameters().size(); i++) {

			// Every test overwrites the same model file before BrareNo runs, so the tests must run
			// one after another.
			String modelFile = "./modelchecker/model.mdl";

			TestParameters parameter = inputReader.getParameters().get(i);

			String model = mc.getModel(parameter);

			BufferedWriter out = new BufferedWriter(new FileWriter(modelFile));
		
			out.write(model);
			out.close();
			

			BrareNo brareNo = new BrareNo(false);

			BrareNoProcess process = brareNo.run(modelFile);
			
			printOutput(parameter.getFormula(), parameter.getTrace(),
					parameter.getExpected(), process);

			// an empty output means the input was invalid
			if (validatorOutput.equals("")) {
				
				i = inputReader.getParameters().size();
				break;
			}
			else {
				// validatorOutput keeps growing across tests, so each element added to output
				// holds all results so far.
				validatorOutput += "\n"
						+ "     ..........................................................................  "
						+ "\n";
				output.add(validatorOutput);
			}

		}
		return validatorOutput;
	}

	public static void printOutput(String ltl, String trace, String expected,
			BrareNoProcess process) {

		validatorOutput += "  * LTL: " + ltl + "\n" + "  * Execution Trace: "
				+ trace + "\n";

		/**
		 * If the validator does not pass or fail, then one of the following
		 * must have happened: either the LTL formula is invalid, or the
		 * execution trace is invalid
		 * */

		if (process.getError().contains("BrareNo terminated by a signal")) {
			// Showing a Swing dialog needs a display. In a headless environment it throws
			// HeadlessException.
			JOptionPane.showMessageDialog(null, "The LTL formula or trace"
					+ " you entered is invalid.\n" + "Try again!",
					"Input Error", JOptionPane.ERROR_MESSAGE);

			validatorOutput = "";

		} else

		/**
		 * If the test had an expected result that was pass or fail, the actual
		 * result is compared with it.
		 * */
		if (!expected.equals("")) {

			validatorOutput += "  * Expected Result: " + expected + "\n";

			validatorOutput += "  * Actual Result: ";

			if (process.passed()) {
				validatorOutput += "PASS" + "\n";
			} else {
				validatorOutput += "FAIL" + "\n";
			}

			String modelOutput = process.getOutput();

			if (process.passed() && expected.contains("PASS")
					|| (!process.passed() && expected.contains("FAIL"))) {
				validatorOutput += "  " + "** Test: Passed";
			} else if (modelOutput.contains("true") && (expected.contains("FAIL"))
					|| (modelOutput.contains("false") && (expected
							.contains("PASS")))) {
				validatorOutput += "  " + "** Test: Failed";
			}
		} else
		/**
		 * If the test had no expected output, then the output expected from
		 * this code should simply tell if the formula was true or false for the
		 * particular trace
		 * */

		if (process.passed()) {
			// This also prints to standard output, besides adding to the returned text.
			System.out.println(process.passed());
			System.out.println(process.getError());
			validatorOutput += "  " + "* Output: formula SATISFIES trace";

		} else if (!process.passed()
				&& !process.getError().contains("BrareNo terminated by a signal")) {
			validatorOutput += "  " + "* Output: formula DOESN'T SATISFY trace";
		}

	}

}
