// Stand-in for unserved firebase-perf's entry point: traces are kept on the device and sent nowhere.
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

import config.MonitoringConfig;
import helpers.Logger;

public class FirebasePerformance {
    private static final FirebasePerformance INSTANCE = new FirebasePerformance();

    public static final Logger logger = new Logger();

    public final MonitoringConfig delegate = new MonitoringConfig();
    public Boolean enabled;

    public static FirebasePerformance getInstance() {
        return INSTANCE;
    }

    public Trace newTrace(String name) {
        return Trace.create(name);
    }
}
