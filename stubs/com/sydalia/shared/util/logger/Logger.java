// Stand-in for the platform's coded-message logger: writes each message code and its parameters to java.util.logging.
package com.sydalia.shared.util.logger;

import java.util.Arrays;

public class Logger {

	private final java.util.logging.Logger log;

	Logger(String name) {
		log = java.util.logging.Logger.getLogger(name);
	}

	public void finer(String code, String context, Object[] params) {
		log(Level.FINER, code, context, params);
	}

	public void info(String code, String context, Object[] params) {
		log(Level.INFO, code, context, params);
	}

	public void severe(String code, String context, Object[] params) {
		log(Level.SEVERE, code, context, params);
	}

	public void fine(String message) {
		log.fine(message);
	}

	public void log(java.util.logging.Level level, String code, String context, Object[] params) {
		log(level, code, context, params, null);
	}

	// thrown holds the exception first
	public void log(java.util.logging.Level level, String code, String context, Object[] params, Object[] thrown) {
		log.log(level, code + " " + Arrays.toString(params), thrown == null ? null : (Throwable) thrown[0]);
	}

}
