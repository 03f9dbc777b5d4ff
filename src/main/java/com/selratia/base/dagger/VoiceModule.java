/*
 * Providers that supply the call-monitoring types, mostly by returning a concrete implementation
 * under an interface type and sometimes by building one with `new`. Several providers feed each
 * other. `CallLogReader` becomes the `CallLogSource`. That source and a preferences timestamp
 * store are combined into a `CombinedTimestampStore`, which is then exposed as `CallLogRetention`.
 * `HealthCheckRecordStore` serves as the `HealthCheckStore`. The source, retention and
 * health-check store all reach `CallLogSynchronizer` through the final provider.
 */
package com.selratia.base.dagger;

import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import app.analytics.GatheringReporter;

import app.calloverlay.CallOverlayDependencies;
import app.calloverlay.PhoneEntityResolver;
import app.calloverlay.PhoneLookupEntityResolver;

import app.calllog.CallLogChangeNotifier;
import app.calllog.CallLogListener;
import app.calllog.CallLogReader;
import app.calllog.CallLogRetention;
import app.calllog.CallLogSource;
import app.calllog.CallLogSynchronizer;
import app.calllog.CallLoggingPolicy;
import app.calllog.CallOverlayPolicy;
import app.calllog.CallStateHandler;
import app.calllog.CallTag;
import app.calllog.ChangeSource;
import app.calllog.CombinedTimestampStore;
import app.calllog.ContentUriAccessChecker;
import app.calllog.DefaultCallLoggingPolicy;
import app.calllog.DetectionRecordStore;
import app.calllog.GsonHolder;
import app.calllog.HealthCheckRecordStore;
import app.calllog.HealthCheckStore;
import app.calllog.PreferencesTimestampStore;
import app.calllog.ResolverChangeSource;
import app.calllog.UriAccessChecker;

import app.deals.stages.ServiceAdapter;

import app.voice.monitor.CallMonitorModule;
import app.voice.monitor.GatheringErrorReporter;
import app.voice.monitor.HealthcheckStore;
import app.voice.monitor.CallMonitorListener;
import app.voice.monitor.ReportSerializer;
import app.voice.monitor.SharedPreferencesHealthcheckStore;

import org.chalup.microorm.MicroOrm;

public abstract class VoiceModule {

    public static CallLoggingPolicy provideGsmCallMonitoringPreferences(DefaultCallLoggingPolicy preferences) {
        return preferences;
    }

    /**
     * The `TelephonyManager` is wrapped in a new `ServiceAdapter`, which serves as the
     * `CallOverlayPolicy`.
     */
    public static CallOverlayPolicy provideOngoingGsmCallDetector(TelephonyManager telephonyManager) {
        return new ServiceAdapter(telephonyManager);
    }

    /**
     * Two providers in this module return `CallLogListener`, one backed by `CallLogChangeNotifier`
     * and one by `CallStateHandler`.
     */
    public static CallLogListener provideLoggingCallLogChangeListener(CallLogChangeNotifier notifier) {
        return notifier;
    }

    public static CallLogListener provideDetectingCallLogChangeListener(CallStateHandler handler) {
        return handler;
    }

    public static HealthCheckStore provideGsmEventLogger(HealthCheckRecordStore store) {
        return store;
    }

    /**
     * Each call builds a new reporter that passes the serializer and the analytics
     * `GatheringReporter` into `GatheringErrorReporter`.
     */
    public static CallMonitorListener provideGsmCallMonitorHealthcheckReporter(ReportSerializer serializer, GatheringReporter gatheringReporter) {
        return new GatheringErrorReporter(serializer, gatheringReporter);
    }

    public static HealthcheckStore provideGsmCallMonitorHealthcheckTimestampStore(SharedPreferences preferences) {
        return new SharedPreferencesHealthcheckStore(preferences);
    }

    public static UriAccessChecker providePermissionsResolver(ContentUriAccessChecker resolver) {
        return resolver;
    }

    /**
     * Detection records are stored through the `ContentResolver`, with `MicroOrm` handling the
     * mapping.
     */
    public static CallTag provideGsmWelroRelLogger(ContentResolver resolver, MicroOrm orm) {
        return new DetectionRecordStore(resolver, orm);
    }

    /**
     * Returns the same `CombinedTimestampStore` type that the next provider builds, so retention
     * lookups go through the combined store.
     */
    public static CallLogRetention provideLastDetectedCallTimestampStore(CombinedTimestampStore store) {
        return store;
    }

    /**
     * Combines the preferences-backed store with the `CallLogSource`, giving it both places to
     * obtain a timestamp from.
     */
    public static CombinedTimestampStore provideLastDetectedCallTimestampStoreWithFallbacks(PreferencesTimestampStore store, CallLogSource source) {
        return new CombinedTimestampStore(store, source);
    }

    public static PhoneEntityResolver provideHybridPhoneNumberMatcher(PhoneLookupEntityResolver resolver) {
        return resolver;
    }

    /**
     * Abstract, unlike the other providers: it maps `CallLogReader` to `CallLogSource` without a
     * body.
     */
    public abstract CallLogSource provideAndroidCallLogFetcher(CallLogReader reader);

    public static ChangeSource provideAndroidCallLogMonitor(ResolverChangeSource source) {
        return source;
    }

    /**
     * The synchronizer receives in one constructor call the call-log source, overlay dependencies,
     * retention store, health-check store, Gson holder and monitor module.
     */
    public static CallLogSynchronizer provideCallLogScanTriggerHandler(CallLogSource source, CallOverlayDependencies overlayDependencies, CallLogRetention retention, HealthCheckStore healthCheckStore, GsonHolder gsonHolder, CallMonitorModule callMonitorModule) {
        return new CallLogSynchronizer(source, overlayDependencies, retention, healthCheckStore, gsonHolder, callMonitorModule);
    }
}
