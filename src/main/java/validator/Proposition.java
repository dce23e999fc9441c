package validator;

/**
 * A proposition of the trace or the formula: its name and the number of the
 * state where it holds (-999 for a proposition that only the formula names).
 * Propositions are ordered by name, so that the occurrences of one
 * proposition follow each other once sorted.
 */
public class Proposition implements Comparable<Proposition> {

	private String name;
	private int value;

	public Proposition() {
	}

	public Proposition(String name, int value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public int compareTo(Proposition other) {
		return name.compareTo(other.getName());
	}

}
