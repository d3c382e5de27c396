package com.ixritra.rcp;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import junit.framework.TestCase;

/**
 * Runs the built plug-in as bin/ixritra starts it, in Equinox on the display in DISPLAY, each run
 * with a new home of its own (the database lives under the home).
 */
public class LaunchIT extends TestCase
{
	/**
	 * The program's own start: the license check refuses, and the program exits cleanly.
	 */
	public void testStartIsRefusedByTheLicenseCheck() throws Exception
	{
		String log = launch("-Djava.awt.headless=true");
		assertTrue(log, log.contains("License valid: false"));
	}

	/**
	 * The workbench tests, in the test application behind the license check.
	 */
	public void testWorkbench() throws Exception
	{
		String log = launch("", "--test");
		assertTrue(log, log.contains(" passed, 0 failed"));
	}

	private String launch(String javaOptions, String... arguments) throws IOException, InterruptedException
	{
		File home = Files.createTempDirectory("ixritra-home").toFile();
		String[] command = new String[arguments.length + 1];
		command[0] = "../bin/ixritra";
		System.arraycopy(arguments, 0, command, 1, arguments.length);
		ProcessBuilder builder = new ProcessBuilder(command).redirectErrorStream(true);
		builder.environment().put("JAVA_OPTS", "-Duser.home=" + home.getAbsolutePath() + " " + javaOptions);
		Process process = builder.start();
		String log = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		System.out.println(log);
		assertEquals(log, 0, process.waitFor());
		return log;
	}
}
