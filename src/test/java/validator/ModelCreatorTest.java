/*
 * Checks that ModelCreator writes one DEFINE per proposition, joining every state where it holds.
 */
package validator;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ModelCreatorTest {

	@Test
	void joinsAllStatesOfOnePropositionInOneDefinition() {
		InputReader reader = new InputReader();
		// In aba, a holds in states 0 and 2 and b in state 1. c appears only in the formula, so it
		// is tied to state -999.
		reader.processInput("G(a -> F c)\taba");
		String variables = new ModelCreator().getVariables(reader.getParameters().get(0).getAllPropositions());
		assertTrue(variables.contains("a := (Q.State = 0| Q.State = 2 );"), variables);
		assertTrue(variables.contains("b := (Q.State = 1);"), variables);
		assertTrue(variables.contains("c := (Q.State = -999);"), variables);
	}

}
