// Stand-in for the platform's job scheduler: one timer thread a product, with no jobs.
package com.sydalia.shared.util.scheduler;

import java.util.Timer;

public final class SchedulerManager {

	public static void startScheduler(String product) {
		// The timer's thread starts here and keeps running; nothing schedules jobs on it.
		new Timer(product + " scheduler");
		System.out.println("Scheduler started for " + product);
	}

}
