package com.sydalia.sqlserver.shared;

import com.sydalia.shared.util.communication.PreciseServer;

/**
 * Checks whether the I3 Focal Point's listener can be reached.
 */
public final class I3ValidityCheck {

	private static final I3ValidityCheck instance = new I3ValidityCheck();

	// True when the last check reached the I3 Focal Point
	private boolean status = false;

	private I3ValidityCheck() {
	}

	public static I3ValidityCheck getInstance() {
		return instance;
	}

	/**
	 * Tries to attach to the I3 Focal Point's listener.
	 */
	public void runCheck() {
		try {
			new PreciseServer("I3").attach();
			status = true;
		} catch (Exception e) {
			status = false;
		}
	}

	public boolean getStatus() {
		return status;
	}

}
