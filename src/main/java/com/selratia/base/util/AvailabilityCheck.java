/*
 * Lets callers ask, through one boolean method, whether something is currently available.
 */
package com.selratia.base.util;

public interface AvailabilityCheck {
    boolean isAvailable();
}
