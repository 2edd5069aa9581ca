// Stand-in for the platform's log levels: those of java.util.logging (SEVERE, INFO, ...).
package com.sydalia.shared.util.logger;

public class Level extends java.util.logging.Level {

	private Level() {
		super("", 0);
	}

}
