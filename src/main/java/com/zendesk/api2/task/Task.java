/*
 * Declares synchronous work that receives a cancellation signal and returns a value.
 */
package com.zendesk.api2.task;

public interface Task<V> {

    V call(CancellationSignal cancellationSignal) throws Exception;
}
