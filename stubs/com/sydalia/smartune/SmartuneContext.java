// Plain stand-in for the Smartune framework's context; the framework is not rebuilt.
package com.sydalia.smartune;

public final class SmartuneContext {

	private static final SmartuneContext instance = new SmartuneContext();

	private String product;

	public static SmartuneContext getInstance() {
		return instance;
	}

	public void init(String product) {
		this.product = product;
		System.out.println("Smartune context started for " + product);
	}

}
