/*
 * Forwards SharedPreferences changes into reactive streams, and which constructor is used chooses
 * one of two behaviours. With the emitter constructor, a change to "last_sync_time" pushes that
 * long into the emitter, read with SharedPreferencesGetLong.GET_LONG and the stored default. With
 * the other constructor, a change to "dashboard_widget_pipeline_id" calls onNext(null) on the
 * rx.Subscriber. target and subject hold different types in each mode, so their casts in the
 * callback depend on mode.
 */
package com.selratia.base.util;

import kotlin.jvm.internal.Intrinsics;
import android.content.SharedPreferences;

import app.today.widget.PreferencesStore;

public final class PreferenceChangeObserver implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * 0 for the emitter constructor and 1 for the subscriber one; any non-zero value takes the
     * subscriber branch.
     */
    public final int mode;
    public final Object subject;
    public final Object target;

    public PreferenceChangeObserver(io.reactivex.FlowableEmitter syncTimeEmitter, Long defaultValue) {
        this.mode = 0;
        SharedPreferencesGetLong valueType = SharedPreferencesGetLong.GET_LONG;
        this.target = syncTimeEmitter;
        this.subject = defaultValue;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        switch (this.mode) {
            case 0:
                {
                    io.reactivex.Emitter emitter = (io.reactivex.FlowableEmitter) this.target;
                    SharedPreferencesGetLong valueType = SharedPreferencesGetLong.GET_LONG;
                    Long defaultValue = (Long) this.subject;
                    // Changes to any other key are ignored.
                    if (Intrinsics.areEqual(key, "last_sync_time")) {
                        Intrinsics.checkNotNull(sharedPreferences);
                        emitter.onNext(valueType.invoke(sharedPreferences, "last_sync_time", defaultValue));
                    }
                    return;
                }
            default:
                Intrinsics.checkNotNullParameter((PreferencesStore) this.target, "this$0");
                if (Intrinsics.areEqual(key, "dashboard_widget_pipeline_id")) {
                    ((rx.Subscriber) this.subject).onNext(null);
                }
                return;
        }
    }

    public PreferenceChangeObserver(PreferencesStore widgetPreferences, rx.Subscriber pipelineSubject) {
        this.mode = 1;
        this.target = widgetPreferences;
        this.subject = pipelineSubject;
    }
}
