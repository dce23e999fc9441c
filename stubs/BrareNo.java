/*
 * A stand-in for the BrareNo model checker, a Windows program that no
 * registry serves. It is one file, run by Java's source launcher:
 *
 *	java stubs/BrareNo.java -h	the help, on stderr
 *	java stubs/BrareNo.java FILE	checks each LTLSPEC of the model in FILE
 *
 * It reads the part of the SMV language that validator.ModelCreator writes,
 * follows the model from the state that init gives it until a state repeats,
 * and evaluates each formula at the start of that path, whose loop repeats
 * forever. An error gives a message and "BrareNo terminated by a signal" on
 * stderr, and exit status 1.
 */

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BrareNo {

	private static final String BANNER = "*** This is BrareNo 1.0, a stand-in for the BrareNo model checker\n"
			+ "*** It runs on Java's source launcher.\n"
			+ "***\n"
			+ "*** It reads an SMV model: MODULE, VAR, DEFINE, ASSIGN and LTLSPEC.\n"
			+ "*** The model is followed from its initial state until a state\n"
			+ "*** repeats, and each LTLSPEC is checked on that path, whose loop\n"
			+ "*** repeats forever.\n"
			+ "***\n"
			+ "*** Operators: ! & | -> <-> = != + X G F U V\n";
	private static final String USAGE = "Usage: java stubs/BrareNo.java [-h] FILE\n"
			+ "   -h      prints this help\n"
			+ "   FILE    the model to check\n";
	private static final List<String> SECTIONS = List.of("VAR", "DEFINE", "ASSIGN", "LTLSPEC");
	// binary operators, from the loosest binding to the tightest
	private static final String[][] LEVELS = { { "->" }, { "<->" }, { "|" }, { "&" }, { "U", "V" }, { "=", "!=" }, { "+" } };

	record Node(String op, String text, Node... args) {
	}

	record Item(String kind, String name, Node expr, int lo, int hi, String text) {
	}

	record Def(Node expr, String prefix, String text) {
	}

	static String source;
	static List<String> tokens = new ArrayList<String>();
	static List<int[]> spans = new ArrayList<int[]>();
	static int pos;
	static Map<String, List<Item>> modules = new HashMap<String, List<Item>>();
	static Map<String, int[]> vars = new LinkedHashMap<String, int[]>();
	static Map<String, Def> defines = new HashMap<String, Def>();
	static Map<String, Def> inits = new HashMap<String, Def>();
	static Map<String, Def> nexts = new HashMap<String, Def>();
	static List<Def> specs = new ArrayList<Def>();

	public static void main(String[] args) {
		if (args.length == 0 || args[0].equals("-h")) {
			System.err.print(BANNER + USAGE);
			return;
		}
		System.out.print(BANNER);
		try {
			source = Files.readString(Path.of(args[0]));
			tokenize();
			while (pos < tokens.size())
				parseModule();
			flatten("main", "");
			check();
		} catch (Exception e) {
			System.err.println(args[0] + ": " + e.getMessage());
			System.err.println("BrareNo terminated by a signal");
			System.exit(1);
		}
	}

	static void tokenize() {
		Matcher m = Pattern.compile("\\s+|(-?\\d+|\\w+|<->|->|:=|\\.\\.|!=|[+=!&|(){};:.])").matcher(source);
		for (int at = 0; at < source.length(); at = m.end()) {
			if (!m.region(at, source.length()).lookingAt())
				throw new IllegalStateException("syntax error at \"" + source.charAt(at) + "\"");
			if (m.group(1) != null) {
				tokens.add(m.group(1));
				spans.add(new int[] { m.start(), m.end() });
			}
		}
	}

	static String peek() {
		return pos < tokens.size() ? tokens.get(pos) : "";
	}

	static String next() {
		if (pos == tokens.size())
			throw new IllegalStateException("syntax error at end of file");
		return tokens.get(pos++);
	}

	static boolean accept(String token) {
		if (!peek().equals(token))
			return false;
		pos++;
		return true;
	}

	static void expect(String token) {
		if (!accept(token))
			throw new IllegalStateException("syntax error at \"" + peek() + "\", expected \"" + token + "\"");
	}

	// a name such as State or Q.State
	static String name() {
		String name = next();
		if (!name.matches("[A-Za-z_]\\w*"))
			throw new IllegalStateException("syntax error at \"" + name + "\"");
		return accept(".") ? name + "." + name() : name;
	}

	static int number() {
		String number = next();
		if (!number.matches("-?\\d+"))
			throw new IllegalStateException("syntax error at \"" + number + "\", expected a number");
		return Integer.parseInt(number);
	}

	static void parseModule() {
		expect("MODULE");
		List<Item> items = new ArrayList<Item>();
		modules.put(name(), items);
		if (accept("("))
			expect(")");
		String section = "";
		while (pos < tokens.size() && !peek().equals("MODULE")) {
			if (SECTIONS.contains(peek())) {
				section = next();
			} else if (section.equals("VAR")) {
				String name = name();
				expect(":");
				if (peek().matches("-?\\d+")) {
					int lo = number();
					expect("..");
					items.add(new Item("var", name, null, lo, number(), null));
				} else {
					items.add(new Item("instance", name, null, 0, 0, name()));
					if (accept("("))
						expect(")");
				}
				expect(";");
			} else if (section.equals("DEFINE")) {
				String name = name();
				expect(":=");
				items.add(new Item("define", name, expression(0), 0, 0, null));
				expect(";");
			} else if (section.equals("ASSIGN") && (peek().equals("init") || peek().equals("next"))) {
				String kind = next();
				expect("(");
				String name = name();
				expect(")");
				expect(":=");
				items.add(new Item(kind, name, expression(0), 0, 0, null));
				expect(";");
			} else if (section.equals("LTLSPEC")) {
				int start = spans.get(pos)[0];
				Node formula = expression(0);
				items.add(new Item("spec", null, formula, 0, 0, source.substring(start, spans.get(pos - 1)[1])));
				section = "";
			} else {
				throw new IllegalStateException("syntax error at \"" + peek() + "\"");
			}
		}
	}

	static Node expression(int level) {
		if (level == LEVELS.length)
			return unary();
		Node left = expression(level + 1);
		while (Arrays.asList(LEVELS[level]).contains(peek())) {
			String op = next();
			// -> groups to the right
			left = new Node(op, null, left, expression(op.equals("->") ? level : level + 1));
		}
		return left;
	}

	static Node unary() {
		if (accept("!"))
			return new Node("!", null, unary());
		if (accept("X"))
			return new Node("X", null, unary());
		if (accept("F"))
			return new Node("U", null, new Node("TRUE", null), unary());
		if (accept("G"))
			return new Node("V", null, new Node("FALSE", null), unary());
		return primary();
	}

	static Node primary() {
		if (accept("(")) {
			Node inner = expression(0);
			expect(")");
			return inner;
		}
		if (accept("{")) {
			Node inner = expression(0);
			expect("}");
			return inner;
		}
		if (accept("case")) {
			List<Node> branches = new ArrayList<Node>();
			while (!accept("esac")) {
				branches.add(expression(0));
				expect(":");
				branches.add(expression(0));
				expect(";");
			}
			return new Node("case", null, branches.toArray(new Node[0]));
		}
		if (accept("TRUE") || accept("FALSE"))
			return new Node(tokens.get(pos - 1), null);
		if (peek().matches("-?\\d+"))
			return new Node("number", next());
		return new Node("name", name());
	}

	// gives the variables of a module, and those of the modules it holds, their full names
	static void flatten(String module, String prefix) {
		List<Item> items = modules.get(module);
		if (items == null)
			throw new IllegalStateException("undefined module \"" + module + "\"");
		for (Item item : items) {
			String name = prefix + item.name();
			Def def = new Def(item.expr(), prefix, item.text());
			switch (item.kind()) {
			case "var":
				if (item.lo() > item.hi())
					throw new IllegalStateException("empty range " + item.lo() + ".." + item.hi() + " of " + name);
				vars.put(name, new int[] { item.lo(), item.hi() });
				break;
			case "instance":
				flatten(item.text(), name + ".");
				break;
			case "define":
				defines.put(name, def);
				break;
			case "init":
				inits.put(name, def);
				break;
			case "next":
				nexts.put(name, def);
				break;
			default:
				specs.add(def);
			}
		}
	}

	static void check() {
		Map<String, Integer> state = new LinkedHashMap<String, Integer>();
		for (String var : vars.keySet())
			state.put(var, vars.get(var)[0]);
		for (String var : vars.keySet())
			if (inits.containsKey(var))
				state.put(var, inRange(var, valueIn(inits.get(var), state)));

		List<Map<String, Integer>> path = new ArrayList<Map<String, Integer>>();
		int loop;
		while ((loop = path.indexOf(state)) < 0) {
			path.add(state);
			Map<String, Integer> next = new LinkedHashMap<String, Integer>();
			for (String var : vars.keySet())
				next.put(var, nexts.containsKey(var) ? inRange(var, valueIn(nexts.get(var), state)) : state.get(var));
			state = next;
		}

		for (Def spec : specs)
			System.out.println("-- specification " + spec.text() + " is "
					+ (eval(spec.expr(), spec.prefix(), path, loop)[0] != 0 ? "true" : "false"));
	}

	static int valueIn(Def def, Map<String, Integer> state) {
		return eval(def.expr(), def.prefix(), List.of(state), 0)[0];
	}

	static int inRange(String var, int value) {
		int[] range = vars.get(var);
		if (value < range[0] || value > range[1])
			throw new IllegalStateException("value " + value + " out of range " + range[0] + ".." + range[1] + " of " + var);
		return value;
	}

	// the value of an expression in each state of the path, the last state followed by the one at loop
	static int[] eval(Node node, String prefix, List<Map<String, Integer>> path, int loop) {
		int size = path.size();
		int[] value = new int[size];
		if (node.op().equals("TRUE") || node.op().equals("FALSE")) {
			Arrays.fill(value, node.op().equals("TRUE") ? 1 : 0);
			return value;
		}
		if (node.op().equals("number")) {
			Arrays.fill(value, Integer.parseInt(node.text()));
			return value;
		}
		if (node.op().equals("name")) {
			String name = prefix + node.text();
			if (defines.containsKey(name))
				return eval(defines.get(name).expr(), defines.get(name).prefix(), path, loop);
			if (!vars.containsKey(name))
				throw new IllegalStateException("undefined identifier \"" + name + "\"");
			for (int i = 0; i < size; i++)
				value[i] = path.get(i).get(name);
			return value;
		}
		int[][] args = new int[node.args().length][];
		for (int k = 0; k < args.length; k++)
			args[k] = eval(node.args()[k], prefix, path, loop);
		int[] a = args[0], b = args.length > 1 ? args[1] : null;
		switch (node.op()) {
		case "case":
			boolean[] chosen = new boolean[size];
			for (int k = 0; k < args.length; k += 2)
				for (int i = 0; i < size; i++)
					if (!chosen[i] && args[k][i] != 0) {
						value[i] = args[k + 1][i];
						chosen[i] = true;
					}
			for (boolean c : chosen)
				if (!c)
					throw new IllegalStateException("no condition of a case holds");
			return value;
		case "U":
		case "V":
			// until is the least fixpoint, release the greatest
			boolean until = node.op().equals("U");
			Arrays.fill(value, until ? 0 : 1);
			for (int round = 0; round <= size; round++)
				for (int i = size - 1; i >= 0; i--) {
					boolean later = value[i + 1 < size ? i + 1 : loop] != 0;
					value[i] = (until ? b[i] != 0 || a[i] != 0 && later : b[i] != 0 && (a[i] != 0 || later)) ? 1 : 0;
				}
			return value;
		}
		for (int i = 0; i < size; i++) {
			switch (node.op()) {
			case "!": value[i] = a[i] == 0 ? 1 : 0; break;
			case "X": value[i] = a[i + 1 < size ? i + 1 : loop]; break;
			case "+": value[i] = a[i] + b[i]; break;
			case "=": value[i] = a[i] == b[i] ? 1 : 0; break;
			case "!=": value[i] = a[i] != b[i] ? 1 : 0; break;
			case "&": value[i] = a[i] != 0 && b[i] != 0 ? 1 : 0; break;
			case "|": value[i] = a[i] != 0 || b[i] != 0 ? 1 : 0; break;
			case "->": value[i] = a[i] == 0 || b[i] != 0 ? 1 : 0; break;
			default: value[i] = (a[i] != 0) == (b[i] != 0) ? 1 : 0;
			}
		}
		return value;
	}

}
