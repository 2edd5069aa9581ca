// Plain stand-in for the Smartune request handlers; the framework is not rebuilt.
package com.sydalia.smartune.util;

public class RequestHandlerInit {

	public void init() {
		System.out.println("Smartune request handlers started");
	}

}
