// Stand-in for the platform's output redirection of a product JVM.
package com.sydalia.shared.util.logger;

import com.sydalia.shared.util.exception.PssInternalException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public final class ProductJavaLog {

	/**
	 * Appends System.out to the file at path, creating its folder.
	 */
	public static void setOutLogPath(String path) throws PssInternalException {
		File file = new File(path).getAbsoluteFile();
		file.getParentFile().mkdirs();
		try {
			System.setOut(new PrintStream(new FileOutputStream(file, true), true));
		} catch (IOException e) {
			throw new PssInternalException("Can not write " + path + ": " + e.getMessage());
		}
	}

}
