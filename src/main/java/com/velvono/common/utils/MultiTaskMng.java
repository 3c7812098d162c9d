/*
 * Runs Runnable tasks on one shared four-thread pool and refuses a task whose id is already queued
 * or running. execute claims the id in the shared sRunning set before handing the task to the
 * pool. The pool wrapper releases the id in a finally block, so the same id can be submitted again
 * once the previous run ends, even if that run threw.
 */
package com.velvono.common.utils;

import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks on a small worker pool; a task whose id is already queued or running is dropped.
 */
public class MultiTaskMng {

	private static final ExecutorService sPool = Executors.newFixedThreadPool(4);
	private static final HashSet<String> sRunning = new HashSet<String>();

	public static abstract class IdentityTask implements Runnable {
		private final String mId;

		public IdentityTask(String id) {
			// A null id becomes "", so every task built without an id shares one slot.
			mId = id == null ? "" : id;
		}

		public String getId() {
			return mId;
		}
	}

	public static void execute(final IdentityTask task) {
		synchronized (sRunning) {
			if (!sRunning.add(task.getId())) {
				return;
			}
		}
		sPool.execute(new Runnable() {
			public void run() {
				try {
					task.run();
				} catch (Exception e) {
					MLOG.e("MultiTaskMng", "task " + task.getId() + " " + e);
				} finally {
					synchronized (sRunning) {
						sRunning.remove(task.getId());
					}
				}
			}
		});
	}
}
