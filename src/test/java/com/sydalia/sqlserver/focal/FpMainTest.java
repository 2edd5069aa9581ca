package com.sydalia.sqlserver.focal;

import static org.junit.Assert.fail;

import com.sydalia.shared.util.communication.PreciseServer;

import java.io.IOException;
import java.net.ServerSocket;

import org.junit.Test;

public class FpMainTest {

	private static String freePort() throws IOException {
		// Port 0 makes the system pick a free port, which is released before the number is used.
		try (ServerSocket socket = new ServerSocket(0)) {
			return String.valueOf(socket.getLocalPort());
		}
	}

	@Test
	public void startConnectsToInstanceAndStopListenerStopsIt() throws Exception {
		System.setProperty("precise.I3.port", freePort());
		System.setProperty("precise.SQ.port", freePort());
		new PreciseServer("I3").startListeners();
		// the instance of the shipped global parameters
		try (ServerSocket instance = new ServerSocket(1433)) {
			instance.setSoTimeout(60000);
			FpMain.main(new String[0]);
			// Returns only once something has connected to port 1433; after 60 s it throws and the
			// test fails.
			instance.accept().close();
		}
		PreciseServer sq = new PreciseServer("SQ");
		sq.attach();
		FpMain.stopListener();
		try {
			sq.attach();
			fail("SQ listener still answers");
		} catch (IOException expected) {
		}
		new PreciseServer("I3").stopListeners();
	}

}
