/*
 * An application class that builds the app-wide dependency graph and exposes it through a static
 * instance. attachBaseContext stores the instance, looks up the AppComponent and wraps it in a
 * ComponentCache. onCreate then runs the account initializer once, signals the alarm change
 * observer and sends a startup diagnostics event. The static helpers read the instance, so they
 * work only after attachBaseContext. onConfigurationChanged reapplies the chosen language and
 * invalidates the network client.
 */
package com.selratia.base;

import android.app.Service;
import android.content.Context;
import android.content.res.Configuration;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import app.analytics.EventBuilder;
import app.analytics.GatheringReporter;
import com.selratia.base.dagger.ActivityModule;
import com.selratia.base.dagger.ServiceModule;
import com.selratia.base.gathering.GatheringContext;
import com.selratia.base.ui.notes.details.NoteAnalyticsEvent;
import entrypoint.EntryPointLookup;
import app.analytics.events.DiagnosticsEvent;
import app.injection.AppComponent;
import translations.Language;
import app.perf.log.Preconditions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.LinkedHashMap;
import java.util.Locale;

import kotlin.Unit;

public class BaseApplication extends AbstractBaseApplication {

    /**
     * Assigned in attachBaseContext; every static helper dereferences it, so calling one earlier
     * throws a NullPointerException.
     */
    public static BaseApplication instance;

    /**
     * Captured when this class is initialized; onCreate subtracts it from the current elapsed time
     * to measure startup.
     */
    public static final long startTime = SystemClock.elapsedRealtime();
    public com.selratia.base.ComponentCache cache;
    public AppComponent appComponent;
    public GatheringReporter reporter;
    public FirebaseCrashlytics arrayUtils;

    /**
     * Each call wraps the activity in a new ActivityModule before asking the app component for an
     * activity component.
     */
    public static ActivityComponentImpl activityComponent(@NonNull FragmentActivity activity) {
        return instance.appComponent.activityComponentBuilder(new ActivityModule(activity));
    }

    public static ServiceComponentImpl serviceComponent(@NonNull Service service) {
        return instance.appComponent.serviceFactory(new ServiceModule(service));
    }

    /**
     * The app-wide component, for screens that wire their dependencies by hand.
     */
    public static AppComponent getComponent(@NonNull FragmentActivity activity) {
        return instance.appComponent;
    }

    /**
     * Screens call this before reading account data, so the account initializer has run.
     */
    public static void initialize(@NonNull FragmentActivity activity) {
        instance.ensureInitialized();
    }

    @NonNull
    @Override
    public final AppComponent getAppComponent() {
        return appComponent;
    }

    @Override
    public final void attachBaseContext(Context base) {
        instance = this;
        super.attachBaseContext(base);
        appComponent = EntryPointLookup.get(AppComponent.class, this);
        // The cache starts with the app component and an empty insertion-ordered map.
        com.selratia.base.ComponentCache cache = new com.selratia.base.ComponentCache();
        cache.appComponent = appComponent;
        cache.things = new LinkedHashMap<>();
        this.cache = cache;
    }

    /**
     * Locking on the initializer means concurrent callers run initialize() at most once; the flag
     * is set only after initialize() returns, so if it throws, a later call tries again.
     */
    public final void ensureInitialized() {
        @NonNull
        final AppInitializer appInitializer = instance.appComponent.accountComponent();
        synchronized (appInitializer) {
            if (!appInitializer.initialized) {
                appInitializer.initialize();
                appInitializer.initialized = true;
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Context baseContext = getApplicationContext();
        // The new system locale is stored first, so a stored DEVICE_DEFAULT choice follows it; for
        // example, switching the phone to French applies French, while an explicit stored language
        // keeps its own locale.
        Preconditions.defaultLocale = newConfig.locale;
        Language storedLanguage = Preconditions.getSelectedLanguage(baseContext);
        Locale locale;
        if (storedLanguage == Language.DEVICE_DEFAULT) {
            locale = Preconditions.defaultLocale;
        } else {
            locale = storedLanguage.getLocale();
        }
        Preconditions.updateResourcesLocale(baseContext, locale);
        Preconditions.applyLocale(locale);
        instance.appComponent.networkClient().invalidate();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Initialization runs before the alarm signal and the diagnostics event, so both can rely
        // on account data.
        ensureInitialized();
        appComponent.alarmChangeObserver().subject.onNext(Unit.INSTANCE);
        // Sending app start diagnostics.
        final GatheringReporter reporter = this.reporter;
        // The duration is milliseconds since class load; loaded at 1000 ms and reaching here at
        // 1800 ms gives 800.
        final NoteAnalyticsEvent startupEvent = new NoteAnalyticsEvent(2, SystemClock.elapsedRealtime() - startTime);
        final EventBuilder builder = reporter.createReportBuilder(GatheringContext.InteractionType.SYSTEM);
        // Extras are filled in first, then the startup event is applied, and only then is it sent.
        builder.populateExtras(new DiagnosticsEvent(reporter.context, reporter.providerHelper));
        builder.applyEvent(startupEvent);
        builder.sendEvent();
    }
}
