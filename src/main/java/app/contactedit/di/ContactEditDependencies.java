/*
 * Lists the services the contact-edit feature obtains from its host. These are the Android
 * context, content resolver and preferences, reactive schedulers and data sources, clock, ORM,
 * Gson, Firebase performance and analytics objects. It declares getters only, and implementations
 * decide how long each instance lives.
 */
package app.contactedit.di;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;

import analytics.Analytics;
import app.analytics.GatheringReporter;
import com.google.firebase.perf.FirebasePerformance;
import com.selratia.base.util.Clock;
import com.selratia.base.util.SessionPreferences;
import com.google.gson.Gson;

import app.engage.SyncCheck;
import org.chalup.microorm.MicroOrm;

import app.reactive.RxSchedulers;
import app.reactive.ContentChangeSource;
import app.reactive.DataSourceProvider;


public interface ContactEditDependencies {
    GatheringReporter getGatheringReporter();

    SessionPreferences getSessionPreferences();

    ContentResolver getContentResolver();

    RxSchedulers getAppSchedulers();

    DataSourceProvider getDataSourceProvider();

    ContentChangeSource getContentChangeSource();

    Clock getClock();

    Context getContext();

    FirebasePerformance getEventBus();

    SharedPreferences getSharedPreferences();

    MicroOrm getMicroOrm();

    Gson getGson();

    /**
     * Both getAnalytics and getSyncCheck return SyncCheck, so only the method name tells the two
     * apart.
     */
    SyncCheck getAnalytics();

    Analytics getAnalytics2();

    SyncCheck getSyncCheck();
}
