// Stand-in for the installer's coded screen message.
package com.sydalia.shared.util.ui;

import java.util.LinkedHashMap;
import java.util.Map;

public class UiMessage {

	private int code;

	private final Map<String, String> parameters = new LinkedHashMap<String, String>();

	public void setCode(int code) {
		this.code = code;
	}

	public void setParameter(String name, String value) {
		parameters.put(name, value);
	}

	public String toString() {
		return code + " " + parameters;
	}

}
