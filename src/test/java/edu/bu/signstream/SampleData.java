/*
 * Gives tests a throwaway copy of the data directory and an application started on it, so anything
 * a test writes lands in the temporary copy. Tests that edit the database by hand call
 * copyDataDirectory first and start the application on the result.
 */
package edu.bu.signstream;

import edu.bu.signstream.ui.SS3SignStreamApplication;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Starts the program for a test as the README's start does, on a fresh copy of the shipped data
 * directory, so that tests never change the files in data/.
 */
public class SampleData {

	/**
	 * Copies every file of data/ into a new temporary directory and returns it.
	 */
	public static File copyDataDirectory() throws IOException {
		File copy = Files.createTempDirectory("signstream-data").toFile();
		// Only the top-level entries of data/ are copied, one Files.copy each. The relative path
		// means tests must run with the project root as working directory, or listFiles returns
		// null.
		for (File file : new File("data").listFiles()) {
			Files.copy(file.toPath(), new File(copy, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		return copy;
	}

	/**
	 * Starts the program on a copy of the data directory and its sample database, without showing
	 * the main window.
	 */
	public static SS3SignStreamApplication start() throws Exception {
		File directory = copyDataDirectory();
		// sample.xml is taken from the copy, not from data/, so the database the application opens
		// lives in the temporary directory.
		return SS3SignStreamApplication.start(directory, new File(directory, "sample.xml"));
	}
}
