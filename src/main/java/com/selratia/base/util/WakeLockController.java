/*
 * Holds an injected provider of PowerManager wake locks alongside a class-wide thirty-minute
 * TIMEOUT, which the static initializer sets.
 */
package com.selratia.base.util;

import android.os.PowerManager;

import dagger.internal.Provider;

import org.joda.time.Duration;

public final class WakeLockController
{
    public static final Duration TIMEOUT;
    public final Provider<PowerManager.WakeLock> wakeLockProvider;

    public WakeLockController(final Provider<PowerManager.WakeLock> provider) {
        this.wakeLockProvider = provider;
    }

    static {
        TIMEOUT = Duration.standardMinutes(30L);
    }
}
