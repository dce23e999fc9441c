/*
 * Checks the checker wrapper's console output and its process handling. Version output is expected
 * to be nine lines naming BrareNo, and help is expected to be that same text followed by a usage
 * part. A command that cannot be started is expected to throw IOException. Running with -h is
 * expected to give empty output and not count as passed.
 */
package brareno;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class BrareNoTest {

	@Test
	void versionAndHelpPrintTheHelpOfTheChecker() throws IOException {
		// System.out is swapped for in-memory buffers so the printed text can be inspected. It is
		// restored in finally so that a failing call does not leave later tests writing into a
		// buffer.
		PrintStream console = System.out;
		ByteArrayOutputStream version = new ByteArrayOutputStream();
		ByteArrayOutputStream help = new ByteArrayOutputStream();
		try {
			System.setOut(new PrintStream(version));
			new BrareNo().version();
			System.setOut(new PrintStream(help));
			new BrareNo().help();
		} finally {
			System.setOut(console);
		}
		assertEquals(9, version.toString().split("\n").length);
		assertTrue(version.toString().contains("BrareNo"));
		// Help must begin with the exact version text, so the banner has to be printed before the
		// usage text.
		assertTrue(help.toString().startsWith(version.toString()));
		assertTrue(help.toString().contains("Usage"));
	}

	@Test
	void aCheckerThatCannotStartOrPrintsNoBannerIsNoCrash() throws IOException {
		assertThrows(IOException.class, () -> new BrareNoProcess("no-such-checker", false));

		// The test expects -h to produce a process whose captured output is empty and which does
		// not count as passed.
		BrareNoProcess help = new BrareNo().executeCommand("-h");
		assertEquals("", help.getOutput());
		assertFalse(help.passed());
	}

}
