/*
 * A task that returns a value and, unlike Runnable, may throw a checked Exception.
 */
package com.selratia.base.util;

public interface ThrowingCallable<T> {
    T execute() throws Exception;
}
