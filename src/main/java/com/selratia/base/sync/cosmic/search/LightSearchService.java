/*
 * Runs a debounced online search for a phrase passed to the service in its start intent. onCreate
 * pulls dependencies from the application component to build the OnlineSearchTask and the
 * SearchCache, and creates a Handler on the thread that runs onCreate. Each start request drops
 * any search still waiting and posts a new DeferredAction 200 ms later, so when requests arrive in
 * quick succession only the last phrase is searched. The service cannot be bound, since onBind
 * returns null.
 */
package com.selratia.base.sync.cosmic.search;

import app.analytics.GatheringReporter;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import api.ApiClient;

import checks.Preconditions;

import com.selratia.base.ApplicationComponentImpl;
import com.selratia.base.BaseApplication;
import com.selratia.base.ServiceComponentImpl;
import com.selratia.base.ui.emails.DeferredAction;
import com.selratia.base.util.ForegroundDetector;
import com.selratia.base.util.RangeSource;

import app.obnotro.ObnoTroApi;

import app.crashreport.SettingsStore;

import app.api.ApiEndpoints;

import search2.OnlineSearchTask;
import search2.SearchCache;

import rx.subscriptions.CompositeSubscription;


public class LightSearchService extends Service {
    public static final int DEFAULT_FLAGS = 0;
    public Handler handler;
    public DeferredAction pendingSearch;
    public final CompositeSubscription guard = new CompositeSubscription();
    public OnlineSearchTask searchEngine;
    public SearchCache searchSettings;

    public final IBinder onBind(Intent intent) {
        return null;
    }

    public final void onCreate() {
        super.onCreate();
        ServiceComponentImpl component = BaseApplication.serviceComponent(this);
        ApplicationComponentImpl appComponent = component.appComponent;
        appComponent.createRequestInterceptor();
        // The foreground detector, request interceptor, session tracker and connection stats are
        // the four inputs ObnoTroApi needs.
        ForegroundDetector foregroundDetector = ApplicationComponentImpl.createForegroundDetector(appComponent);
        ApiEndpoints requestInterceptor = appComponent.createRequestInterceptor();
        ApiClient sessionTracker = appComponent.createSessionTracker();
        RangeSource connectionQualityStats = appComponent.singletonModule.provideConnectionQualityStats();
        // Stops creation here if the provider returns no connection stats, rather than failing
        // later inside the API.
        Preconditions.requireNonNull(connectionQualityStats);
        ObnoTroApi api = new ObnoTroApi(foregroundDetector, requestInterceptor, sessionTracker, connectionQualityStats);
        GatheringReporter interactions = appComponent.interactionsProvider.get();
        SettingsStore uuidProvider = appComponent.createUuidProvider();
        this.searchEngine = new OnlineSearchTask(api, interactions, uuidProvider);
        this.searchSettings = appComponent.voiceStateProvider.get();
        this.handler = new Handler();
    }

    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (this.pendingSearch != null) {
            // Cancels the earlier search if it has not run yet and clears the reference, so a new
            // request replaces it.
            this.handler.removeCallbacks(this.pendingSearch);
            this.pendingSearch = null;
        }
        String str = "Phrase was not passed";
        // The intent must carry extra_phrase; str holds the message for the check before it is
        // reused for the phrase.
        Preconditions.checkArgument(str, intent.hasExtra("extra_phrase"));
        str = intent.getStringExtra("extra_phrase");
        this.pendingSearch = new DeferredAction(startId, 3, this, str);
        // The 200 ms delay is the debounce window in which a newer start request can still cancel
        // this search.
        this.handler.postDelayed(this.pendingSearch, 200);
        // The value 2 is Service.START_NOT_STICKY, so the system does not restart the service
        // after killing it.
        return 2;
    }
}
