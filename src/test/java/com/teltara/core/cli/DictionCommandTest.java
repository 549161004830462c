/*
 * Runs DictionCommand's main in a child JVM, so its exit status and combined output can be checked
 * without ending the test JVM. A valid command line must end with status 0. Each invalid one must
 * end with status 1 and print the command's usage text.
 */
package com.teltara.core.cli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.teltara.core.ChildJvm;

public class DictionCommandTest {

	private static ChildJvm run(String... args) throws Exception {
		String[] command = new String[args.length + 1];
		command[0] = DictionCommand.class.getName();
		System.arraycopy(args, 0, command, 1, args.length);
		// A null directory makes the child start in this process's working directory.
		return ChildJvm.run(null, command);
	}

	@Test
	public void inputAndReportEndWithStatusZero() throws Exception {
		ChildJvm run = run("-input", "in.txt", "-report", "out.txt", "-dict", "d");
		assertEquals(run.output, 0, run.exitCode);

		// The getters are called on new instances and still return the parsed files, so parsed
		// options live in state shared by all instances.
		DictionCommand.parseCommandLineOptions(new String[] {"-input", "in.txt", "-report", "out.txt"});
		assertEquals("in.txt", new DictionCommand().getInputFile());
		assertEquals("out.txt", new DictionCommand().getReportFile());
	}

	@Test
	public void invalidCommandLinesPrintHelpAndExitOne() throws Exception {
		// One case each for: no -input, no -report, a help flag, an unknown option and -report
		// without a value.
		String[][] cases = {
				{"-report", "out.txt"},
				{"-input", "in.txt"},
				{"-input", "in.txt", "-report", "out.txt", "-h"},
				{"-input", "in.txt", "-report", "out.txt", "-bogus"},
				{"-input", "in.txt", "-report"},
		};
		for (String[] args : cases) {
			ChildJvm run = run(args);
			assertEquals(run.output, 1, run.exitCode);
			assertTrue(run.output, run.output.contains("usage: Diction Command API"));
		}
	}
}
