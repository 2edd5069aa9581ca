// Stand-in for the platform's checked internal exception.
package com.sydalia.shared.util.exception;

public class PssInternalException extends Exception {

	public PssInternalException(String message) {
		super(message);
	}

}
