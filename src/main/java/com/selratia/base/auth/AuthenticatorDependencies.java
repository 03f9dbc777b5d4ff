/*
 * Plain holder for the collaborators the account authenticator uses: account manager, sync
 * trigger, account syncer, analytics, remote config, failed-attempt tracker and query params.
 */
package com.selratia.base.auth;

import android.accounts.AccountManager;

import account.AccountSyncer;
import account.QueryParams;

import defaults.AuthDefaults;

import com.selratia.base.sync.SyncTriggerHolder;

import kotlin.jvm.internal.Intrinsics;

import analytics.Analytics;
import analytics.RemoteConfigRepository;

public final class AuthenticatorDependencies {

    public final AccountManager accountManager;
    public final SyncTriggerHolder syncManager;
    public final AccountSyncer authStore;

    public final Analytics analytics;

    public final RemoteConfigRepository remoteConfigFetcher;

    public final FailedAuthenticationTracker failedAttemptsTracker;

    public final QueryParams sessionStore;


    /**
     * Only analytics and remoteConfigFetcher are null-checked. The other arguments are stored
     * without checks and may be null.
     */
    public AuthenticatorDependencies(AccountManager accountManager2, SyncTriggerHolder syncManager2, AccountSyncer authStore2, Analytics analytics2, RemoteConfigRepository remoteConfigFetcher2, FailedAuthenticationTracker failedAttemptsTracker2, QueryParams sessionStore2, AuthDefaults authenticatorDispatcher) {
        Intrinsics.checkNotNullParameter(analytics2, "analytics");
        Intrinsics.checkNotNullParameter(remoteConfigFetcher2, "remoteConfigFetcher");
        this.accountManager = accountManager2;
        this.syncManager = syncManager2;
        this.authStore = authStore2;
        this.analytics = analytics2;
        this.remoteConfigFetcher = remoteConfigFetcher2;
        this.failedAttemptsTracker = failedAttemptsTracker2;
        this.sessionStore = sessionStore2;
    }
}
