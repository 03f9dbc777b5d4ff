/*
 * Records a change to the call logging setting and applies it to sync state and the stored call
 * data. onCreate fills all six fields by hand from the service and application components.
 * onHandleNonNullIntent reads those fields without null checks, so it relies on onCreate having
 * run first. It reports the new value, then either turns sync on and stores a fresh healthcheck
 * time, or turns sync off and deletes stored call data up to the present moment.
 */
package com.selratia.base.voice;

import android.content.Intent;

import com.selratia.base.ApplicationComponentImpl;
import com.selratia.base.BaseApplication;
import com.selratia.base.ServiceComponentImpl;
import com.selratia.base.dagger.VoiceModule;
import com.selratia.base.util.CursorReader;
import com.selratia.base.util.NonNullIntentService;

import app.analytics.GatheringReporter;
import app.analytics.events.VariantBooleanEvent;
import app.calllog.CallLogRetention;
import app.calllog.CallTag;
import app.calllog.HealthCheckStore;
import app.injection.SingletonProviders;
import app.voice.monitor.HealthcheckStore;

import animation.listeners.MiscUtils;


import org.joda.time.Instant;

public class CallLoggingPreferenceChangeService extends NonNullIntentService {

    public static final int NO_ID = 0;

    public GatheringReporter eventPublisher;
    public CursorReader callLoggingHelper;

    public CallTag gsmWelroRelLogger;
    public CallLogRetention lastDetectedCallTimestampStore;
    public HealthcheckStore gsmCallMonitorHealthcheckStore;
    public HealthCheckStore callLogStateWriter;

    public CallLoggingPreferenceChangeService() {
        super("CallLoggingPreferenceChangeService");
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        final ServiceComponentImpl injector = BaseApplication.serviceComponent(this);
        callLoggingHelper = new CursorReader();
        final ApplicationComponentImpl applicationComponent = injector.appComponent;
        final CallTag callTag = VoiceModule.provideGsmWelroRelLogger(applicationComponent.getContentResolver(), SingletonProviders.provideMicroOrm(applicationComponent.singletonModule));
        // checkNotNullFromProvides throws if a provider returned null, so a broken binding fails
        // when the service is created rather than in the middle of handling an intent.
        dagger.internal.Preconditions.checkNotNullFromProvides(callTag);
        gsmWelroRelLogger = callTag;
        callLogStateWriter = applicationComponent.eventBus();
        final HealthcheckStore healthcheckStore = VoiceModule.provideGsmCallMonitorHealthcheckTimestampStore(applicationComponent.getPreferences());
        dagger.internal.Preconditions.checkNotNullFromProvides(healthcheckStore);
        gsmCallMonitorHealthcheckStore = healthcheckStore;
        final CallLogRetention callLogRetention = VoiceModule.provideLastDetectedCallTimestampStore(applicationComponent.calendarSyncer());
        dagger.internal.Preconditions.checkNotNullFromProvides(callLogRetention);
        lastDetectedCallTimestampStore = callLogRetention;
        eventPublisher = applicationComponent.gatheringReporterProvider.get();
    }

    @Override
    public final void onHandleNonNullIntent(Intent intent) {
        // This runs at the start of every handled intent, before any store or setting is touched.
        callLoggingHelper.installUncaughtExceptionHandler();
        // A missing extra defaults to true, so an intent without it is treated as turning call
        // logging on.
        final boolean isCallLoggingEnabled = intent.getBooleanExtra("extra_is_call_logging_enabled", true);
        // The event is reported before the branch, so both the enabled and the disabled case are
        // published.
        eventPublisher.report(new VariantBooleanEvent(0, isCallLoggingEnabled));
        if (isCallLoggingEnabled){
            // Each branch takes a single Instant and passes it to every call in that branch, so
            // the healthcheck time and the deletion cutoff match exactly.
            final Instant now = new Instant();
            MiscUtils.setSyncEnabled(true);
            gsmCallMonitorHealthcheckStore.saveHealthcheckTime(now);
            lastDetectedCallTimestampStore.deleteBefore(now);
        } else {
            final Instant now = new Instant();
            MiscUtils.setSyncEnabled(false);
            // On disable, sync is switched off first, then entries older than the same instant are
            // removed from both the call tag logger and the state writer.
            gsmWelroRelLogger.deleteOlderThan(now);
            callLogStateWriter.deleteBefore(now);
        }
    }
}
