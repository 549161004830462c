/*
 * Launches the built plug-in through the Equinox launcher in a child JVM and checks that the
 * application starts with the given arguments and exits with status 0. All paths are relative to
 * target/eclipse, so the build must have laid that out before this test runs.
 */
package com.teltara.core.cli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

import com.teltara.core.ChildJvm;

/**
 * Starts the packaged plug-in as an Eclipse application in Equinox, laid out by the build under
 * target/eclipse.
 */
public class EquinoxLaunchIT {

	@Test
	public void applicationRunsInEquinoxAndReturnsItsStatus() throws Exception {
		File eclipse = new File("target/eclipse");
		// The framework is named by an absolute file URL, while the launcher jar and configuration
		// stay relative to the working directory, which the child inherits.
		ChildJvm run = ChildJvm.run(null,
				"-Dosgi.framework=file:" + new File(eclipse, "plugins/org.eclipse.osgi.jar").getAbsolutePath(),
				"-jar", new File(eclipse, "plugins/org.eclipse.equinox.launcher.jar").getPath(),
				"-configuration", new File(eclipse, "configuration").getPath(),
				"-application", "com.teltara.core.application", "-input", "a.txt", "-report", "r.txt");
		assertEquals(run.output, 0, run.exitCode);
		// The expected text joins lines with \n, so it matches only where the child's line
		// separator is \n.
		assertTrue(run.output, run.output.contains("start application\n-input\na.txt\n-report\nr.txt\n"));
	}
}
