// Stand-in for the platform's product listener: a server socket on the port of setting precise.<product>.port.
package com.sydalia.shared.util.communication;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;

public class PreciseServer {

	// Listeners started in this JVM, by product
	private static final Map<String, ServerSocket> listeners = new HashMap<String, ServerSocket>();

	// Their accept threads, by product
	private static final Map<String, Thread> acceptors = new HashMap<String, Thread>();

	private final String product;

	public PreciseServer(String product) {
		this.product = product;
	}

	private int port() {
		return Integer.parseInt(System.getProperty("precise." + product + ".port"));
	}

	/**
	 * Opens the listener and accepts connections on a thread of its own.
	 */
	public void startListeners() throws IOException {
		final ServerSocket server = new ServerSocket(port());
		Thread acceptor = new Thread(product + " listener") {
			public void run() {
				try {
					while (true) {
						server.accept().close();
					}
				} catch (IOException e) {
					// closed by stopListeners()
				}
			}
		};
		synchronized (listeners) {
			listeners.put(product, server);
			acceptors.put(product, acceptor);
		}
		acceptor.start();
	}

	/**
	 * Connects to the product's listener; fails when nothing answers.
	 */
	public void attach() throws IOException {
		new Socket(System.getProperty("precise." + product + ".host", "localhost"), port()).close();
	}

	/**
	 * Closes the listener and waits for its accept thread, which holds the socket open until it ends.
	 */
	public void stopListeners() throws IOException, InterruptedException {
		synchronized (listeners) {
			ServerSocket server = listeners.remove(product);
			if (server != null) {
				server.close();
				acceptors.remove(product).join();
			}
		}
	}

	/**
	 * Starts the listeners of product args[0], e.g. the stand-in I3 Focal Point.
	 */
	public static void main(String[] args) throws IOException {
		new PreciseServer(args[0]).startListeners();
	}

}
