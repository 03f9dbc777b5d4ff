package com.selratia.base.util;

/**
 * Two mutable flags with no synchronization; both start as false.
 */
public final class BooleanPair {

    public boolean first;
    public boolean second;
}
