package brareno;

import java.util.Scanner;

public class BrareNo {
	private static final String BRARENO = System.getProperty("brareno", ".\\modelchecker\\BrareNo.exe") + " ";
	private static final String HELP = "-h";
	private boolean verbose;

	public BrareNo() {
		this(false);
	}

	public BrareNo(boolean verbose) {
		this.verbose = verbose;
	}

	public BrareNoProcess run(String modelFile) {
		return executeBrareNo(modelFile);
	}

	public void version() {

		BrareNoProcess process = executeBrareNo(HELP);

		Scanner scanner = new Scanner(process.getError());

		// the version information is in the first lines of the help text
		for (int i = 0; i < 9; i++)
			System.out.println(scanner.nextLine());
	}

	public void help() {
		BrareNoProcess process = executeBrareNo(HELP);
		System.out.println(process.getError());
	}

	public BrareNoProcess executeCommand(String parameters) {
		BrareNoProcess process = executeBrareNo(parameters);
		return process;
	}

	private BrareNoProcess executeBrareNo(String parameters) {
		return new BrareNoProcess(BRARENO + parameters, verbose);
	}

	public boolean isVerbose() {
		return verbose;
	}

	public void setVerbose(boolean verbose) {
		this.verbose = verbose;
	}

	public static void main(String args[]) {
		BrareNo nu = new BrareNo();
	}

}
