/*
 * Completes a Zendesk sign-in synchronously and returns a LoginResult. invoke takes the
 * authenticated Zendesk account, selects the server environment from its subdomain, fetches the
 * user with the account token, and maps the reply to Success, InProgress, NoAccess or Failed,
 * recording failures through the tracker. Only a Success installs the session: analytics and
 * crash-report IDs, a device account with its token, a reset of the failed-attempt counter,
 * feature flags for permissions already granted, and a bounded wait for remote config. The calling
 * thread is blocked for the whole call, for up to 30 seconds during the config wait alone.
 */
package com.selratia.base.auth.sku;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.SharedPreferences;

import account.AccountDataLoader;
import account.EnvironmentStore;
import account.LoginFlowStep;
import account.QueryParams;
import account.SyncUserResult;

import app.helpers.ArrayUtils;

import app.account.DependencyHolder;
import app.account.UserClient;

import com.selratia.base.api.model.AuthenticationResult;
import com.selratia.base.auth.AuthConfiguration;
import com.selratia.base.auth.AuthenticatorDependencies;
import com.selratia.base.auth.FailedAuthenticationTracker;
import com.google.gson.Gson;
import com.zendesk.toolkit.android.signin.ZendeskAccount;
import com.zendesk.toolkit.android.signin.ZendeskAuth;

import app.domain.ZendeskDomain;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import app.onboarding.VoiceConfigStore;

import io.reactivex.internal.util.ExceptionHelper;

import java.util.NoSuchElementException;
import java.util.concurrent.TimeUnit;

import app.voice.VoicePreferences;

import kotlin.NoWhenBranchMatchedException;

import io.reactivex.Completable;

import kotlin.text.StringsKt;

import analytics.Analytics;
import analytics.ConfigLoader;
import telemetry.AuthType;
import analytics.RemoteConfigRepository;

import app.api.ApiEndpoints;
import app.api.ServerEnvironment;

import io.reactivex.disposables.Disposable;

import api.ApiClient;

import telephony.overlay.CallLoggingPreferences;
import telephony.overlay.CallOverlayPermissionView;

import location.api.FragmentInjector;

import kotlin.Unit;

import io.reactivex.internal.functions.ObjectHelper;

import permissions.PermissionType;

import io.reactivex.internal.observers.BlockingMultiObserver;

import io.reactivex.internal.operators.completable.CompletableDefer;
import io.reactivex.internal.operators.completable.CompletableOnErrorComplete;

public final class AccountSetupUseCase implements Function0<LoginResult> {
    public final UserClient apiClient;
    public final AuthenticatorDependencies authConfig;
    /**
     * Created in the constructor from gson, the endpoints and the client factory; after a
     * successful fetch it loads the extra account data stored with the account.
     */
    public final AccountDataLoader accountDataLoader;
    public final Analytics analytics;
    /**
     * Its dependencies field is the environment store that invoke switches to match the account's
     * domain.
     */
    public final DependencyHolder environmentStore;
    public final FailedAuthenticationTracker loginTracker;
    public final ZendeskAuth zendeskAuth;

    public AccountSetupUseCase(UserClient apiClient, AuthenticatorDependencies authConfig, ZendeskAuth zendeskAuth, ApiClient clientFactory, DependencyHolder environmentStore, FailedAuthenticationTracker loginTracker, Analytics analytics, ApiEndpoints apiEndpoints, Gson gson) {
        // Only analytics is null-checked; the other arguments are stored as given.
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        this.apiClient = apiClient;
        this.authConfig = authConfig;
        this.zendeskAuth = zendeskAuth;
        this.environmentStore = environmentStore;
        this.loginTracker = loginTracker;
        this.analytics = analytics;
        this.accountDataLoader = new AccountDataLoader(gson, apiEndpoints, clientFactory);
    }

    @Override
    public final LoginResult invoke() {
        Object success;

        ZendeskAccount authenticatedAccount = zendeskAuth.getAuthenticatedAccount();
        // An account that exists but is not valid is treated like a missing one and returns Failed
        // without contacting the server or recording a failure.
        if (!authenticatedAccount.isValid()) {
            authenticatedAccount = null;
        }
        if (authenticatedAccount == null) {
            return LoginResult.Failed.instance;
        }


        DependencyHolder environmentStoreHolder = this.environmentStore;
        String subdomain = authenticatedAccount.getSubdomain();
        Intrinsics.checkNotNullExpressionValue(subdomain, "getSubdomain(...)");
        ZendeskDomain zendeskDomain = null;
        boolean found = false;
        // Exactly one ZendeskDomain's domain string must occur in the subdomain (case-sensitive,
        // because ignoreCase is false). None throws NoSuchElementException and more than one
        // throws IllegalArgumentException; both are thrown before the try block, so they reach the
        // caller instead of becoming Failed.
        for (ZendeskDomain domain : ZendeskDomain.values()) {
            if (StringsKt.contains(subdomain, domain.getDomain(), false)) {
                if (found) {
                    throw new IllegalArgumentException("Array contains more than one matching element.");
                }
                zendeskDomain = domain;
                found = true;
            }
        }
        if (!found) {
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }
        ZendeskDomain domain = zendeskDomain;

        ServerEnvironment targetEnv;
        // Only PRODUCTION and STAGING map to a server environment; any other domain throws
        // NoWhenBranchMatchedException.
        switch (domain) {
            case PRODUCTION:
                targetEnv = ServerEnvironment.PRODUCTION;
                break;
            case STAGING:
                targetEnv = ServerEnvironment.STAGING;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        EnvironmentStore envStore = environmentStoreHolder.dependencies;
        // The store is written only when the environment differs, and the write happens before
        // fetchUser is called.
        if (envStore.getEnvironment() != targetEnv) {
            envStore.setEnvironment(targetEnv);
        }

        try {
            UserClient loginApiClient = apiClient;
            String subdomain2 = authenticatedAccount.getSubdomain();
            Intrinsics.checkNotNullExpressionValue(subdomain2, "getSubdomain(...)");
            String authenticationToken = authenticatedAccount.getAuthenticationToken();
            Intrinsics.checkNotNullExpressionValue(authenticationToken, "getAuthenticationToken(...)");
            // A null subdomain or token throws inside the try block and is caught below as a
            // failure.
            AuthenticationResult authResult = loginApiClient.fetchUser(subdomain2, authenticationToken);
            if (authResult instanceof AuthenticationResult.AuthenticationSuccess) {
                // Account data is loaded only for an authenticated user; if loading throws, the
                // catch turns the login into Failed.
                SyncUserResult loadAccountData = this.accountDataLoader.loadAccountData((AuthenticationResult.AuthenticationSuccess) authResult);
                success = new LoginResult.Success(new AuthConfiguration.Authenticated((AuthenticationResult.AuthenticationSuccess) authResult, loadAccountData));
            } else if (Intrinsics.areEqual(authResult, AuthenticationResult.AuthenticationError.AccountSetupInProgress.ACCOUNT_SETUP_IN_PROGRESS)) {
                success = LoginResult.InProgress.instance;
            } else if (Intrinsics.areEqual(authResult, AuthenticationResult.AuthenticationError.AccessForbidden.ACCESS_FORBIDDEN)) {
                success = LoginResult.NoAccess.instance;
            } else if (authResult instanceof AuthenticationResult.AuthenticationError) {
                FailedAuthenticationTracker.recordFailure(loginTracker, AuthType.LOGIN_WITH_ZENDESK, (AuthenticationResult.AuthenticationError) authResult, null, 4);
                success = LoginResult.Failed.instance;
            } else {
                throw new NoWhenBranchMatchedException();
            }
        } catch (Exception e) {
            FailedAuthenticationTracker.recordFailure(loginTracker, AuthType.LOGIN_WITH_ZENDESK, null, e, 2);
            success = LoginResult.Failed.instance;
        }

        if (success instanceof LoginResult.Success) {
            AuthConfiguration.Authenticated accountConfiguration = ((LoginResult.Success) success).accountConfiguration;
            AuthenticatorDependencies dependencies = authConfig;
            Intrinsics.checkNotNullParameter(accountConfiguration, "accountConfiguration");
            final AuthenticationResult.AuthenticationSuccess authentication = accountConfiguration.authentication;
            SyncUserResult syncUserResult = accountConfiguration.supremeObjects;

            // The ID checks here throw if an ID is null; they run outside the try block, so the
            // exception reaches the caller rather than becoming Failed.
            Long accountId = authentication.account.id;
            Intrinsics.checkNotNullExpressionValue(accountId, "id");
            dependencies.analytics.setProperty(accountId, "account_id");
            Long userId = authentication.user.id;
            Intrinsics.checkNotNullExpressionValue(userId, "id");
            dependencies.analytics.setProperty(userId, "user_id");
            Number currentUserId = authentication.user.id;
            Intrinsics.checkNotNullExpressionValue(currentUserId, "id");
            ArrayUtils.setCrashlyticsUserId(currentUserId.longValue());
            // The session UUID goes to the sync manager only when the server sent one.
            if (authentication.sessionUuid != null) {
                dependencies.syncManager.setTriggerUuid(authentication.sessionUuid);
            }
            // The device account is named by the user's e-mail with type "com.pipejump".
            // addAccountExplicitly returns false for an account that already exists; that result
            // is ignored, so the token is still stored under "pipejump" and the account is synced
            // with the loaded data.
            Account pipeJumpAccount = new Account(authentication.user.email, "com.pipejump");
            AccountManager accountManager = dependencies.accountManager;
            accountManager.addAccountExplicitly(pipeJumpAccount, null, null);
            accountManager.setAuthToken(pipeJumpAccount, "pipejump", authentication.token);
            dependencies.authStore.syncAccount(pipeJumpAccount, syncUserResult);
            FailedAuthenticationTracker failedAttemptsTracker = dependencies.failedAttemptsTracker;
            // The counter reset runs under the tracker's static LOCK, so it cannot interleave with
            // other code that holds the same lock; apply writes the preference asynchronously.
            synchronized (FailedAuthenticationTracker.LOCK) {
                SharedPreferences.Editor editorEdit = failedAttemptsTracker.preferences.edit();
                Intrinsics.checkNotNull(editorEdit);
                editorEdit.putInt("failed_attempts_count", 0);
                editorEdit.apply();
                Unit unit = Unit.INSTANCE;
            }
            QueryParams sessionPersistence = dependencies.sessionStore;
            PermissionType permission = PermissionType.CALL_OVERLAY;
            Context context = (Context) sessionPersistence.context;
            // Each feature is switched on only if its permissions are already granted; a feature
            // whose permissions are missing keeps its current setting.
            if (FragmentInjector.hasAllOverlayPermissions(permission, context)) {
                ((CallOverlayPermissionView) sessionPersistence.callOverlayPermissionView).setEnabled(true);
            }
            if (FragmentInjector.hasAllOverlayPermissions(PermissionType.CALL_LOGGING, context)) {
                CallLoggingPreferences callLoggingPreferences = (CallLoggingPreferences) sessionPersistence.callLoggingPreferences;
                callLoggingPreferences.setCallLogging(true);
            }
            if (FragmentInjector.hasAllOverlayPermissions(PermissionType.VOICE, context)) {
                ((VoicePreferences) sessionPersistence.voicePreferences).setVoiceEnabled(true);
                ((VoiceConfigStore) sessionPersistence.voiceConfigStore).markConfigured();
            }
            // The fetch is deferred until subscription, and onErrorComplete with an always-true
            // predicate turns any fetch error into completion, so a failed fetch does not fail the
            // login. Completion, timeout and interruption all leave this block and reach the
            // tracking call below.
            awaitRemoteConfig:
            {
                try {
                    RemoteConfigRepository remoteConfigFetcher = dependencies.remoteConfigFetcher;
                    remoteConfigFetcher.getClass();
                    ConfigLoader fetchCallable = new ConfigLoader(remoteConfigFetcher, 0);
                    CompletableDefer fromCallable = new CompletableDefer(fetchCallable);
                    io.reactivex.functions.Predicate predicate = io.reactivex.internal.functions.Functions.alwaysTrue();
                    Completable completable = new CompletableOnErrorComplete(fromCallable, predicate);
                    TimeUnit unit = TimeUnit.SECONDS;

                    ObjectHelper.requireNonNull(unit, "unit is null");
                    // Waits at most 30 seconds for the remote config fetch. On timeout the fetch is
                    // disposed and login continues without it; an interruption also disposes the
                    // fetch, and the rethrown wrapper is then caught below.
                    if (!completable.blockingAwait(30L, unit)) {
                        break awaitRemoteConfig;
                    }
                } catch (RuntimeException e10) {
                    // Only a wrapper caused by an interruption is swallowed; any other
                    // RuntimeException leaves invoke after the device account has already been
                    // added.
                    if (!(e10.getCause() instanceof InterruptedException)) {
                        throw e10;
                    }
                }
            }
            // The login step is tracked only after every setup step above has run.
            this.analytics.track(LoginFlowStep.LOGIN, null);
            return (LoginResult) success;
        }
        // Non-success results carry no side effects beyond any failure recorded above.
        return (LoginResult) success;
    }
}
