/*
 * Accessor interface supplying platform services (content resolver, context, preferences, Gson)
 * and app services (clock, sync forcer, analytics, reporting, scheduling) to whatever builds on
 * it. It has one getter per dependency and no logic of its own.
 */
package galsara;

import analytics.Analytics;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;

import com.selratia.base.sync.SyncForcer;
import com.selratia.base.util.Clock;
import com.selratia.base.util.SessionPreferences;
import com.google.gson.Gson;

import com.google.firebase.perf.FirebasePerformance;

import org.chalup.microorm.MicroOrm;

import app.reactive.RxSchedulers;
import app.reactive.ContentChangeSource;
import app.reactive.DataSourceProvider;

import app.analytics.GatheringReporter;

public interface GalsaRaDependencies
{
    ContentResolver getContentResolver();

    RxSchedulers getDealRepository();

    ContentChangeSource getContactRepository();

    DataSourceProvider getTaskRepository();

    SessionPreferences getSettings();

    GatheringReporter getCurrentUser();

    Context getContext();

    FirebasePerformance getEventBus();

    SharedPreferences getPreferences();

    Clock getClock();

    MicroOrm getLocationProvider();

    Gson getGson();

    Analytics getAnalytics2();

    SyncForcer getSyncController();

}
