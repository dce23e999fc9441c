/*
 * Builds command lines for an external model-checker executable and runs each one through a new
 * BrareNoProcess, which returns only after the process exits. The executable path comes from the
 * "brareno" system property, with a relative Windows-style default. The current verbose flag is
 * handed to every process it starts.
 */
package brareno;

import java.io.IOException;
import java.util.Scanner;

public class BrareNo {
	/**
	 * The trailing space separates the executable path from the parameters appended in
	 * executeBrareNo.
	 */
	private static final String BRARENO = System.getProperty("brareno", ".\\modelchecker\\BrareNo.exe") + " ";
	private static final String HELP = "-h";
	private boolean verbose;

	public BrareNo() {
		this(false);
	}

	public BrareNo(boolean verbose) {
		this.verbose = verbose;
	}

	public BrareNoProcess run(String modelFile) throws IOException {
		return executeBrareNo(modelFile);
	}

	public void version() throws IOException {

		BrareNoProcess process = executeBrareNo(HELP);

		Scanner scanner = new Scanner(process.getError());

		// the version information is in the first lines of the help text
		for (int i = 0; i < 9 && scanner.hasNextLine(); i++)
			System.out.println(scanner.nextLine());
	}

	public void help() throws IOException {
		// The help text is taken from the error stream, not standard output.
		BrareNoProcess process = executeBrareNo(HELP);
		System.out.println(process.getError());
	}

	public BrareNoProcess executeCommand(String parameters) throws IOException {
		return executeBrareNo(parameters);
	}

	private BrareNoProcess executeBrareNo(String parameters) throws IOException {
		return new BrareNoProcess(BRARENO + parameters, verbose);
	}

	public boolean isVerbose() {
		return verbose;
	}

	public void setVerbose(boolean verbose) {
		this.verbose = verbose;
	}

	public static void main(String args[]) {
		new BrareNo();
	}

}
