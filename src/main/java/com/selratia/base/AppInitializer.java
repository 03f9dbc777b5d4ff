/*
 * Runs the application's start-up sequence in initialize(). The steps, in order, are: start the
 * interaction-storing pipeline; settle the stored and applied language; enable crash collection
 * and install the crash and RxJava error handlers; configure WorkManager; start the download
 * queue; listen for clock and time-zone changes; then enable analytics, performance monitoring,
 * Places and Zendesk sign-in. Every step uses collaborators held in the final fields. The
 * InteractionsStorer's started flag makes a second call throw IllegalStateException before
 * anything else is repeated.
 */
package com.selratia.base;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import io.reactivex.Completable;
import com.selratia.base.gathering.InteractionsStorer;
import com.selratia.base.gathering.StorerTask;
import com.selratia.base.util.ResettableSupplier;
import com.selratia.base.util.CachedValues;
import com.selratia.base.util.Constants;
import com.selratia.base.util.CursorHelpers;
import com.google.android.libraries.places.api.Places;
import com.google.common.collect.ImmutableSet;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zendesk.toolkit.android.signin.DefaultApplication;
import com.zendesk.toolkit.android.signin.SignInSettings;
import com.zendesk.toolkit.android.signin.ZendeskAuth;

import java.util.Locale;
import java.util.Set;

import app.signin.SubdomainClientIdProvider;
import io.reactivex.internal.operators.flowable.FlowableOnBackpressureBuffer;
import config.EnabledFlag;
import config.MonitoringConfig;
import app.crashreport.CrashReporter;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.selratia.base.files.downloader.DownloadQueue;
import app.currency2.CurrencyActionFunction;
import app.perf.log.Preconditions;
import helpers.Logger;
import io.reactivex.plugins.RxJavaPlugins;
import translations.Language;
import translations.SupportedLanguages;
import com.google.firebase.perf.FirebasePerformance;
import com.google.common.base.Optional;
import app.permission.RuntimePermissionsProcessor;
import com.google.firebase.FirebaseApp;
import app.session.PreferenceFile;
import io.reactivex.processors.FlowableProcessor;
import app.analytics.GatheringReports;
import app.analytics.events.ErrorReport;
import app.reactive.CompositeAdapter;
import app.reactive.RxErrorHandler;
import app.reactive.RxUtils;
import io.reactivex.Flowable;
import io.reactivex.internal.functions.ObjectHelper;
import app.work.HiltWorkerDependencies;

public final class AppInitializer {
    public final Application application;
    public final ContentResolver contentResolver;
    public final InteractionsStorer interactionsStorer;
    public final HiltWorkerDependencies workConfigProvider;
    public final DownloadQueue eventLogger;
    public final FirebaseAnalytics firebaseAnalytics;
    public final FirebasePerformance crashReporter;
    public boolean initialized;
    public final ZendeskAuth zendeskAuth;
    public final SubdomainClientIdProvider subdomainClientIdProvider;
    /**
     * Handed to CurrencyActionFunction, which becomes part of RxJava's global error handler.
     */
    public final RxErrorHandler dataHolder;

    public AppInitializer(Application application,
                          ContentResolver contentResolver,
                          InteractionsStorer interactionsStorer,
                          HiltWorkerDependencies workConfigProvider,
                          DownloadQueue eventLogger,
                          FirebaseAnalytics firebaseAnalytics,
                          FirebasePerformance crashReporter,
                          CursorHelpers cursorHelpers,
                          ZendeskAuth zendeskAuth,
                          Constants constants,
                          SubdomainClientIdProvider subdomainClientIdProvider,
                          FirebaseCrashlytics arrayUtils,
                          RxErrorHandler dataHolder,
                          RuntimePermissionsProcessor permissionsChecker) {
        this.application = application;
        this.contentResolver = contentResolver;
        this.interactionsStorer = interactionsStorer;
        this.workConfigProvider = workConfigProvider;
        this.eventLogger = eventLogger;
        this.firebaseAnalytics = firebaseAnalytics;
        this.crashReporter = crashReporter;
        this.zendeskAuth = zendeskAuth;
        this.subdomainClientIdProvider = subdomainClientIdProvider;
        this.dataHolder = dataHolder;
    }

    public final void initialize() {
        InteractionsStorer interactionsStorer = this.interactionsStorer;
        // Locks the storer, so the started check and the subscription happen together with respect
        // to other code that locks the same storer.
        synchronized (interactionsStorer) {
            if (interactionsStorer.started) {
                throw new IllegalStateException("Check failed.");
            }
            FlowableProcessor interactions = interactionsStorer.source;
            interactions.getClass();
            // Flowable.bufferSize() is RxJava's default buffer size, 128 unless the
            // rx2.buffer-size system property changes it.
            int capacity = Flowable.bufferSize();
            ObjectHelper.verifyPositive(capacity, "capacity");
            // The unbounded argument is true, so the buffer grows past capacity instead of
            // dropping items; capacity only sets the size of each chunk. delayError is false, so
            // an upstream error is signalled before any buffered items are drained.
            Flowable buffered = new FlowableOnBackpressureBuffer<>(interactions, capacity, true, false, io.reactivex.internal.functions.Functions.EMPTY_ACTION);
            StorerTask storerTask = new StorerTask(interactionsStorer, 1);
            // concatMapCompletable stores one item at a time, in arrival order, and prefetches two
            // items from the buffer.
            RxUtils.subscribeCompletable(buffered.concatMapCompletable(item -> (Completable) storerTask.invoke(item), 2));
            // Set only after the subscription exists, so a failure above leaves the storer
            // unmarked.
            interactionsStorer.started = true;
        }
        Context init = this.application;
        SharedPreferences preferences = PreferenceFile.LANGUAGE.getPreferences(init);
        ResettableSupplier<Optional<String>> languageValue = CachedValues.selectedLanguage;
        // orNull turns an absent value into null, so a missing language and an empty one are
        // handled alike below.
        String storedLanguage = languageValue.get().orNull();
        // Without a stored language, the device-default code is written with commit, which
        // completes before returning. The cached supplier is then reset so the code below works
        // from the new value.
        if (storedLanguage == null || storedLanguage.length() == 0) {
            String code = Language.DEVICE_DEFAULT.getCode();
            preferences.edit().putString("selected_language", code).commit();
            languageValue.reset();
        }
        // The default is an empty set, so the supported list is written both when the key is
        // absent and when it holds an empty set.
        if (preferences.getStringSet("supported_languages", ImmutableSet.<String>of()).isEmpty()) {
            Set<String> set = SupportedLanguages.getLanguages();
            preferences.edit().putStringSet("supported_languages", set).apply();
        }
        // Captured only on the first run, from the configuration as it stands before this method
        // overrides the locale; later runs keep that device locale.
        if (Preconditions.defaultLocale == null) {
            Preconditions.defaultLocale = init.getResources().getConfiguration().locale;
        }
        Language selectedLanguage = Preconditions.getSelectedLanguage(init);
        // For example, DEVICE_DEFAULT maps to the captured device locale, while any other language
        // maps to its own locale.
        Locale defaultLocale = selectedLanguage == Language.DEVICE_DEFAULT ? Preconditions.defaultLocale : selectedLanguage.getLocale();
        Preconditions.updateResourcesLocale(init, defaultLocale);
        Preconditions.applyLocale(defaultLocale);
        Boolean bool = Boolean.TRUE;
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(bool);
        Application application = this.application;
        // The previous default handler is kept so that CrashReporter can wrap it. A null handler
        // is reported as an ErrorReport first, but is still passed on.
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        if (uncaughtExceptionHandler == null) {
            ErrorReport.EventType eventType = ErrorReport.EventType.ORIGINAL_EXCEPTION_HANDLER_NULL;
            GatheringReports.report(new ErrorReport(eventType, null, null));
        }
        Thread.setDefaultUncaughtExceptionHandler(new CrashReporter(uncaughtExceptionHandler, application));
        RxErrorHandler dataHolder2 = this.dataHolder;
        CurrencyActionFunction function = new CurrencyActionFunction(16, dataHolder2);
        // Errors that RxJava cannot deliver to a subscriber go to this handler, which is built
        // around dataHolder.
        RxJavaPlugins.setErrorHandler(new CompositeAdapter(11, function));
        HiltWorkerDependencies hiltWorkerDependencies = this.workConfigProvider;
        Configuration.Builder builder = new Configuration.Builder();
        // Workers are created by the Hilt assisted factory.
        builder.setWorkerFactory(hiltWorkerDependencies.assistedFactory);
        Configuration workManagerConfig = builder.build();
        // WorkManager throws if it is initialized twice, so this must stay the only explicit
        // initialization.
        WorkManager.initialize(hiltWorkerDependencies.context, workManagerConfig);
        this.eventLogger.start();
        // Receives the system TIMEZONE_CHANGED and TIME_SET broadcasts.
        AppInitializer$setupTimeChangedReceiver$1 tcr = new AppInitializer$setupTimeChangedReceiver$1(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.TIMEZONE_CHANGED");
        filter.addAction("android.intent.action.TIME_SET");
        Context context2 = this.application;
        // From API 33 the receiver is registered as not exported. Earlier versions use the
        // two-argument overload, which has no flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context2.registerReceiver(tcr, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context2.registerReceiver(tcr, filter);
        }
        this.firebaseAnalytics.setAnalyticsCollectionEnabled(bool);
        FirebasePerformance eventBus = this.crashReporter;
        // The labelled block lets the code skip all monitoring setup with one break.
        monitoringSetup:
        {
            synchronized (eventBus) {
                // Monitoring can only be configured once an app instance exists.
                try {
                    // getInstance throws IllegalStateException when no default FirebaseApp exists;
                    // the break then leaves monitoring unconfigured.
                    FirebaseApp.getInstance();
                } catch (IllegalStateException e) {
                    break monitoringSetup;
                }
                // A deactivated configuration is left untouched, and nothing is stored.
                if (eventBus.delegate.isDeactivated()) {
                    Logger logger = FirebasePerformance.logger;
                    if (logger.enabled) {
                        logger.output.getClass();
                    }
                } else {
                    MonitoringConfig config = eventBus.delegate;
                    if (!config.isDeactivated()) {
                        EnabledFlag.getInstance().getClass();
                        // Writes isEnabled as true into the monitoring settings.
                        config.settings.setValue("isEnabled", bool.equals(bool));
                    }
                    eventBus.enabled = bool;
                    if (bool.equals(bool)) {
                        Logger logger = FirebasePerformance.logger;
                        if (logger.enabled) {
                            logger.output.getClass();
                        }
                    } else if (Boolean.FALSE.equals(eventBus.enabled)) {
                        Logger logger = FirebasePerformance.logger;
                        if (logger.enabled) {
                            logger.output.getClass();
                        }
                    }
                }
            }
        }
        // Places is initialized only once per process, with the key taken from
        // R.string.google_api_key.
        if (!Places.isInitialized()) {
            Context application2 = this.application;
            String string = application2.getString(R.string.google_api_key);
            Places.initializeWithNewPlacesApiEnabled(application2, string);
        }
        ZendeskAuth zendeskAuth = this.zendeskAuth;
        // Sign-in is initialized only once, with settings that pair the client id provider with
        // DefaultApplication.SELL.
        if (!zendeskAuth.isInitialized()) {
            DefaultApplication defaultApplication = DefaultApplication.SELL;
            SubdomainClientIdProvider subdomainClientIdProvider = this.subdomainClientIdProvider;
            SignInSettings settings = new SignInSettings(subdomainClientIdProvider, defaultApplication);
            zendeskAuth.init(this.application, settings);
        }
    }
}
