/*
 * Runs a block of sync work inside a Firebase Performance trace. The trace records the page count,
 * whether a first sync has already completed, and whether the block succeeded.
 */
package com.selratia.base.notifications;

import android.content.SharedPreferences;

import com.google.firebase.perf.metrics.Trace;

import com.google.firebase.perf.FirebasePerformance;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SyncTracer {

    public final SharedPreferences preferences;

    public SyncTracer(SharedPreferences sharedPreferences) {
        this.preferences = sharedPreferences;
    }

    public SyncTracer(FirebasePerformance firebasePerformance, SharedPreferences sharedPreferences) {
        this.preferences = sharedPreferences;
    }

    public void traceSync(String name, int totalPageCount, Function0<Unit> block) {
        Trace trace = Trace.create(name);
        trace.start();
        trace.putMetric("total_page_count", totalPageCount);
        // first_sync is true while the first_sync_completed preference is missing or false.
        trace.putAttribute("first_sync", String.valueOf(!preferences.getBoolean("first_sync_completed", false)));
        try {
            block.invoke();
        } catch (Throwable th) {
            trace.putAttribute("success", String.valueOf(false));
            trace.stop();
            throw th;
        }
        trace.putAttribute("success", String.valueOf(true));
        trace.stop();
    }
}
