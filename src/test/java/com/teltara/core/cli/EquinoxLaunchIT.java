package com.teltara.core.cli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

/**
 * Starts the packaged plug-in as an Eclipse application in Equinox, laid out by the build under
 * target/eclipse.
 */
public class EquinoxLaunchIT {

	@Test
	public void applicationRunsInEquinoxAndReturnsItsStatus() throws Exception {
		File eclipse = new File("target/eclipse");
		Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
				"-Dosgi.framework=file:" + new File(eclipse, "plugins/org.eclipse.osgi.jar").getAbsolutePath(),
				"-jar", new File(eclipse, "plugins/org.eclipse.equinox.launcher.jar").getPath(),
				"-configuration", new File(eclipse, "configuration").getPath(),
				"-application", "com.teltara.core.application", "-input", "a.txt", "-report", "r.txt")
				.redirectErrorStream(true).start();
		String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertEquals(output, 0, process.waitFor());
		assertTrue(output, output.contains("start application\n-input\na.txt\n-report\nr.txt\n"));
	}
}
