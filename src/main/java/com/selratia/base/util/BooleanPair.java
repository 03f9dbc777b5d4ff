/*
 * Two mutable flags marking a pending start and a pending stop.
 */
package com.selratia.base.util;

public final class BooleanPair {

    public boolean startPending;
    public boolean stopPending;
}
