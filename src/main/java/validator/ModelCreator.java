package validator;

import java.util.ArrayList;

/**
 * Builds the model text that validate writes to the model file for BrareNo.
 */
public class ModelCreator {

	
	TestParameters testParameter = new TestParameters();

	public String getModel(TestParameters parameters) {


		String model = "";

		// The first line of the model file should always be "MODULE main" which implies that the
		// code for the model file will start on the next line.

		model += "MODULE main\n";
		
		// After getting the first line of code for the model file, the next step is to store the
		// variables.
		
		String variables = getVariables(parameters.getAllPropositions());
		
		// After getting the variables, the next step is the get the SPEC
		
		String spec = getSpecification(parameters);
		
		// The last module code for the model file
		
		String module = getModule(parameters);
		
		model += variables +spec +module;
		
		return model;
	}

	/**
	 * Creates the string for variables.
	 */
	public String getVariables(ArrayList<Proposition> allProps) {

		// Q is an instance of the seq module built by getModule, and each proposition is defined
		// over its State.
		String result = "VAR \n\tQ : seq();\n\tDEFINE\n\t\t\t";
		String definition = "";
		int index = 0;
		int i = 0;
		while (i < allProps.size()) {
			Proposition p = allProps.get(i); 
			// Example: entries a@0, a@2, b@1 give "a := (Q.State = 0| Q.State = 2 );". The inner
			// loop consumes index - 1 further entries, so equal names must be adjacent.
			index = lastIndexOf(allProps, p.getName());
			// A formula-only proposition keeps the value InputReader gave it, which lies outside
			// 0..endState, so its definition never holds.
			definition = p.getName() + " := (Q.State = " + p.getValue(); 

			// further occurrences of the same proposition follow directly
			i++;
			for(int j=1 ; j<index ; j++){
				p = allProps.get(i); 
				definition += "| Q.State = " + p.getValue() + " ";
				i++;
			}
			
			definition += ");" + "\n\t\t\t";
			result += definition;
			
		}
		return result;
	}

	/**
	 * Creates the string for SPEC
	 */
	public String getSpecification(TestParameters parameters) {
		//the first part of the SPEC will be LTLSPEC and then formula added next to it then two new line symbols
		return "\nLTLSPEC\t"+ parameters.getFormula() + "\n\n";
	}

	/**
	 * Creates a string of the sequential machine
	 */
	public String getModule(TestParameters parameters) {

		// State counts from 0 up to endState and then stays there. Example: endState 2 gives 0, 1,
		// 2, 2, and so on.
		return "MODULE seq() \n" + "VAR\n" + "\t\tState: 0.." + parameters.getEndState() + ";"+ "\nASSIGN\n"
			+ "\t\tinit(State):= 0;\n"+"\t\tnext(State):= case"+"\n"
			+ "\t\t\t(State != "+parameters.getEndState()+") : {State + 1};" + "\n"
			+ "\t\t\t(State = "+parameters.getEndState()+")  : {"+parameters.getEndState()+"};" +"\n"
			+ "\t\t\tesac;";
	}

	/**
	 * Given a list of all propositions, returns the number of propositions
	 * with the given name
	 * */
	public int lastIndexOf(ArrayList<Proposition> propositions, String name) {
		int index = 0;

		for (int i = 0; i < propositions.size(); i++) {
			if (propositions.get(i).getName().equals(name)) {
				index++;
			}
		}
		return index;
	}

	public static void main(String args[]) {
	}
}
