package com.selratia.base.util;

/**
 * Source of the current time, read by the edit screens when they stamp a value.
 */
public interface Clock {
    long currentTimeMillis();
}
