// Plain stand-in for the platform's harvester; the harvesting engine is not rebuilt.
package com.sydalia.shared.util.harvester;

import com.sydalia.shared.util.exception.PssInternalException;

public class Harvester {

	private final Object util;

	public Harvester(Object util) {
		this.util = util;
	}

	public void startHarvest() throws PssInternalException {
		System.out.println("Harvester started with " + util.getClass().getSimpleName());
	}

}
