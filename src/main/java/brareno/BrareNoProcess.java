/*
 * Runs one command line, captures its standard output and error into two ConsoleReader buffers,
 * and waits for the process to exit, all inside the constructor. The two streams are read on the
 * calling thread, standard output to its end first, then error. Results are queried afterwards:
 * getOutput drops a nine-line banner, and passed looks for "is true" in what remains.
 */
package brareno;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Scanner;

public class BrareNoProcess {
	
	private static final String PASS_SIGNAL = "is true";
	public static final String NEW_LINE = System.getProperty("line.separator");
	private Process process;
	private ConsoleReader in;
	private ConsoleReader err;

	public String getOutput() {
		return (removeHeader(in.text()));
	}

	public String getError() {
		return err.text();
	}

	public BrareNoProcess(String command, boolean verbose) throws IOException {
		try {
			// Runtime.exec(String) splits the command on whitespace into separate arguments.
			process = Runtime.getRuntime().exec(command);
			in = new ConsoleReader(process.getInputStream(), verbose);
			err = new ConsoleReader(process.getErrorStream(), verbose);
			in.startReading();
			err.startReading();
			
			process.waitFor();

		} catch (InterruptedException e) {
			// After an interruption the constructor still returns normally, keeping whatever text
			// the readers had captured.
			System.err.println("Error executing BrareNo : " + e.getMessage());
			process = null;
		} catch (IOException e) {
			System.err.println("Error with command : " + e.getMessage());
			process = null;
			// If exec itself fails, in and err stay null.
			throw e;
		}
	}
	 
	public boolean passed()
	{
		return getOutput().contains(PASS_SIGNAL);
	}

	public String getAllOutput() {
		return ("Output:\n" + getOutput() + "\n\nError:\n" + getError());
	}

	// skips the BrareNo banner at the start of the output
	private String removeHeader(String output) {
		String headerLess = "";

		Scanner scanner = new Scanner(output);

		// For twelve output lines, the first nine are skipped and the last three are kept, each
		// ending in NEW_LINE.
		for (int i = 0; i < 9 && scanner.hasNextLine(); i++)
			scanner.nextLine();

		// The loop tests hasNext rather than hasNextLine, so trailing lines holding only
		// whitespace are dropped.
		while (scanner.hasNext())
			headerLess += scanner.nextLine() + NEW_LINE;

		return headerLess;
	}

	class ConsoleReader implements Runnable { //console output
		private InputStream in;

		public ConsoleReader(InputStream in) {
			this(in, false);
		}

		private String output = "";
		private boolean verbose;

		public ConsoleReader(InputStream in, boolean verbose) {
			super();
			this.verbose = verbose;
			this.in = in;
		}

		public void run() {		
			startReading();		
		}

		public void startReading()
		{
			try {
				BufferedReader bufferreader = new BufferedReader(new InputStreamReader(in));
				String line = bufferreader.readLine();
				output = line + NEW_LINE;
				
				while ((line = bufferreader.readLine()) != null) {		
					if(verbose)		
					System.out.println(line);			
					// Every line gets the platform separator, whatever line endings the process
					// wrote.
					output += line + NEW_LINE;			
				}
				
                
			} catch (Exception e) {
				e.printStackTrace();
			}
		
			}
		
		public void startReading2() {
		}

		    // an empty stream leaves only "null" as its first line
		    public String text() {		
				if (output.equals("null" + NEW_LINE))
					return "";
				return output;
			}
		
	}
}
