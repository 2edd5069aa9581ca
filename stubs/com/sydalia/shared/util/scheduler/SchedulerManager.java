// Stand-in for the platform's job scheduler: one timer thread a product, with no jobs.
package com.sydalia.shared.util.scheduler;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

public final class SchedulerManager {

	private static final Map<String, Timer> schedulers = new HashMap<String, Timer>();

	public static synchronized void startScheduler(String product) {
		schedulers.put(product, new Timer(product + " scheduler"));
		System.out.println("Scheduler started for " + product);
	}

}
