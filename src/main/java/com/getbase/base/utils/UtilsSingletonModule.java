/*
 * Declares one abstract method that takes a DefaultClock and yields a Clock.
 */
package com.getbase.base.utils;

import app.clock.Clock;
import app.clock.DefaultClock;

public abstract class UtilsSingletonModule {
    public abstract Clock bindTimeProvider(DefaultClock defaultClock);
}
