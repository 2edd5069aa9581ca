// Stand-in for the installer's details of a server.
package com.sydalia.shared.util.update;

public class ServerDetails {

	private final String osFlavor;

	public ServerDetails(String osFlavor) {
		this.osFlavor = osFlavor;
	}

	public String getOsFlavor() {
		return osFlavor;
	}

}
