package com.selratia.base.util;

/**
 * Test that takes no arguments.
 */
public interface Predicate2 {
    boolean test();
}
