package com.selratia.base.ui.things.edit.model;

import android.content.SharedPreferences;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import zalvozo.TraceHandle;

/**
 * Starts a screen's performance traces, a main one under the screen's name and a secondary one;
 * without Firebase Performance the handles it gives do nothing when stopped.
 */
public final class ScreenTraceStarter {
    public final Object performance;
    public final SharedPreferences preferences;
    public final Object syncStatus;

    public ScreenTraceStarter(Object performance, SharedPreferences preferences, Object syncStatus) {
        this.performance = performance;
        this.preferences = preferences;
        this.syncStatus = syncStatus;
    }

    public TraceHandle startTrace(String name) {
        return start(name);
    }

    public TraceHandle startSecondaryTrace(String name) {
        return start(name + "_secondary");
    }

    private TraceHandle start(String name) {
        if (performance instanceof FirebasePerformance) {
            Trace trace = ((FirebasePerformance) performance).newTrace(name);
            trace.start();
            return new TraceHandle(trace);
        }
        return new TraceHandle(name, true);
    }
}
