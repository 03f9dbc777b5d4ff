/*
 * Interface through which the lead conversion code obtains its host services: a ContentResolver,
 * Context and SharedPreferences, a Clock, a MicroOrm instance, RxSchedulers, a FirebasePerformance
 * handle, and several app-level providers. Each one is supplied through a no-argument getter, and
 * there are no default implementations, so an implementer must provide every getter.
 */
package com.selratia.base.ui.things.lead.conversion;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;

import com.selratia.base.util.ConnectivityMonitor;
import com.selratia.base.util.Clock;
import org.chalup.microorm.MicroOrm;
import com.selratia.base.util.SessionPreferences;
import com.selratia.base.util.PipelineProvider;
import app.reactive.RxSchedulers;
import app.reactive.ContentChangeSource;
import app.reactive.DataSourceProvider;
import app.engage.SyncCheck;
import com.google.firebase.perf.FirebasePerformance;
import app.analytics.GatheringReporter;

public interface SeldeVanDependencies {
    ContentResolver getContentResolver();

    GatheringReporter getCurrentUser();

    SessionPreferences getSettings();

    RxSchedulers getDealRepository();

    ContentChangeSource getContactRepository();

    DataSourceProvider getTaskRepository();

    ConnectivityMonitor getPhoneFormatter();

    Clock getClock();

    FirebasePerformance getEventBus();

    SyncCheck getAnalytics();

    SharedPreferences getPreferences();

    /**
     * Returns the app.seldevan interface that has the same simple name, not this interface.
     */
    app.seldevan.SeldeVanDependencies getSyncStatus();

    Context getContext();

    MicroOrm getLocationProvider();

    PipelineProvider getStringProvider();
}
