// Stand-in for the platform's log service: hands out loggers by name.
package com.sydalia.shared.util.logger;

public final class LogService {

	public static Logger loadLogger(String name, String file, String product, String component,
			String instance, String logProduct, boolean append, String config) {
		return new Logger(name);
	}

}
