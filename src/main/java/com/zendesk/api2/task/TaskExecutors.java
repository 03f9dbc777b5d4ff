/*
 * Pairs an executor for running task work with one for running callbacks.
 */
package com.zendesk.api2.task;

import java.util.concurrent.ExecutorService;

public interface TaskExecutors {

    ExecutorService background();

    ExecutorService callback();
}
