/*
 * Declares a single no-argument boolean check, test, for implementers to supply.
 */
package com.selratia.base.util;

public interface ForegroundDetector {
    boolean test();
}
