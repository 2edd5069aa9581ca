// Plain stand-in for the Smartune framework's context; the framework is not rebuilt.
package com.sydalia.smartune;

public final class SmartuneContext {

	private static final SmartuneContext instance = new SmartuneContext();

	public static SmartuneContext getInstance() {
		return instance;
	}

	public void init(String product) {
		System.out.println("Smartune context started for " + product);
	}

}
