/*
 * Runs whole input lines through LTLValidator.validate and matches the report text. It checks the
 * satisfies and doesn't-satisfy verdicts per trace, the comparison against an expected result, and
 * that an invalid formula ends in an error dialog.
 */
package validator;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.HeadlessException;

import org.junit.jupiter.api.Test;

class LTLValidatorTest {

	@Test
	void reportsWhetherTheFormulaSatisfiesEachTrace() throws Exception {
		String report = LTLValidator.validate("G(a -> F b)\ta-b\tb-a");
		// G(a -> F b) holds on a-b, since b follows a, but not on b-a, where a comes last with no
		// b after it.
		assertTrue(report.matches("(?s).*Trace: a-b.*formula SATISFIES trace.*Trace: b-a.*formula DOESN'T SATISFY trace.*"), report);
	}

	@Test
	void comparesTheResultWithTheExpectedOne() throws Exception {
		String report = LTLValidator.validate("G(a -> F b)\ta-b\tb-a\tpass");
		assertTrue(report.matches("(?s).*Expected Result: PASS.*Test: Passed.*Trace: b-a.*Test: Failed.*"), report);
	}

	@Test
	void invalidFormulaReachesTheErrorDialog() {
		// The unbalanced parenthesis makes the formula invalid. The error dialog cannot open
		// without a display, so HeadlessException shows the dialog is reached.
		assertThrows(HeadlessException.class, () -> LTLValidator.validate("G(a\tab"));
	}

}
