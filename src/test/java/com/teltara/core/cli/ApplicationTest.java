/*
 * Runs Application.start in this JVM and checks both its returned status and its console text.
 * start hands Application a reflective IApplicationContext whose only answer is the argument
 * array, and captures System.out around the call. Each start call overwrites the output field, so
 * every assertion on output refers to the call just before it.
 */
package com.teltara.core.cli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.util.Collections;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.junit.Test;

public class ApplicationTest {

	private String output;

	private Object start(String... args) throws Exception {
		// The proxy answers getArguments with a one-entry map holding args under APPLICATION_ARGS
		// and returns null for every other method, so Application sees no other context data.
		IApplicationContext context = (IApplicationContext) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] {IApplicationContext.class},
				(proxy, method, methodArgs) -> method.getName().equals("getArguments")
						? Collections.singletonMap(IApplicationContext.APPLICATION_ARGS, args) : null);
		// The real stream is kept so the finally block can put it back even if start throws;
		// without that, later tests would print into this buffer.
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			return new Application().start(context);
		} finally {
			System.setOut(out);
			// The buffer is read after System.out is restored, so it holds only what this one
			// start call printed.
			output = buffer.toString();
		}
	}

	@Test
	public void startReturnsTheStatusOfTheOptions() throws Exception {
		assertEquals(IApplication.EXIT_OK, start("-input", "a.txt", "-report", "r.txt"));
		assertTrue(output, output.startsWith("start application" + System.lineSeparator() + "-input"));
		assertTrue(output, ! output.contains("usage:"));

		// Missing -report or an explicit -h still gives EXIT_OK, but the usage text is printed
		// instead of the start message.
		assertEquals(IApplication.EXIT_OK, start("-input", "a.txt"));
		assertTrue(output, output.contains("usage: Diction Batch API"));
		assertEquals(IApplication.EXIT_OK, start("-input", "a.txt", "-report", "r.txt", "-h"));
		assertTrue(output, output.contains("usage: Diction Batch API"));

		// Missing -input gives ERROR_NO, while an unknown option gives ERROR_UNSPECIFIED; both
		// print usage.
		assertEquals(Application.ERROR_NO, start("-report", "r.txt"));
		assertTrue(output, output.contains("usage: Diction Batch API"));

		assertEquals(Application.ERROR_UNSPECIFIED, start("-bogus"));
		assertTrue(output, output.contains("usage: Diction Batch API"));
	}
}
