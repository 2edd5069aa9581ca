// Stand-in for the platform's thread group that logs what its threads throw.
package com.sydalia.shared.util.logger;

public class LogThreadGroupExtension extends ThreadGroup {

	public LogThreadGroupExtension(String name, String product, String component, String instance, String config) {
		super(name);
	}

	public void uncaughtException(Thread t, Throwable e) {
		java.util.logging.Logger.getLogger(getName()).log(Level.SEVERE, "uncaught in " + t.getName(), e);
	}

}
