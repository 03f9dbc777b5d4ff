package com.zendesk.toolkit.android.signin;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import ao.e_2;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.zendesk.logger.Logger;
import com.zendesk.util.StringUtils;

import app.appointments.ui.k0_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import nm.f_2;
import nm.k_2;

import rm.a_2;
import rm.d_2;

import app.content.sources.c_2;

import app.gms.errors.c2_2;
import app.gms.errors.h_2;
import app.gms.errors.n0_2;
import app.gms.errors.u1_2;
import app.gms.errors.v1_2;
import app.gms.errors.x1_2;

import u.b_2;

import um.g_2;

/**
 * Bridges the sign-in activity to a Google API client that the activity's lifecycle connects and
 * disconnects, and receives its connection callbacks itself.
 */
class GooglePlayServicesManager implements d_2.a_2, d_2.b_2 {
    private static final String TAG = "GooglePlayServicesManager";
    private final d_2 googleApiClient;
    private final Activity callerActivity;

    /**
     * A null result counts as cancelled too, so callers never read the status of a missing result.
     */
    public static boolean isAuthenticationCancelled(com.google.android.gms.auth.api.signin.GoogleSignInResult signInResult) {
        int RESULT_CANCELED = 12501;
        return signInResult == null || signInResult.getStatus().getStatusCode() == RESULT_CANCELED;
    }

    /**
     * Throws IllegalArgumentException when the activity is null or the server client id is empty,
     * before any client is built.
     */
    public GooglePlayServicesManager(FragmentActivity callerActivity, String serverClientId) {
        if (callerActivity == null) {
            throw new IllegalArgumentException("FragmentActivity cannot be null");
        }
        if (StringUtils.isEmpty(serverClientId)) {
            throw new IllegalArgumentException("Server client id cannot be empty");
        }

        this.callerActivity = callerActivity;

        // Sign-in options based on the default ones, requesting an ID token for the server client id
        GoogleSignInOptions defaultOptions = GoogleSignInOptions.DEFAULT_SIGN_IN;
        new HashSet<>();
        new HashMap<>();
        g_2.i(defaultOptions);
        HashSet scopes = new HashSet<>(GoogleSignInOptions.zah(defaultOptions));
        boolean serverAuthCodeRequested = GoogleSignInOptions.zal(defaultOptions);
        boolean forceCodeForRefreshToken = GoogleSignInOptions.zaj(defaultOptions);
        GoogleSignInOptions.zak(defaultOptions);
        String existingServerClientId = GoogleSignInOptions.zae(defaultOptions);
        Account account = GoogleSignInOptions.zaa(defaultOptions);
        String hostedDomain = GoogleSignInOptions.zac(defaultOptions);
        Map extensions = GoogleSignInOptions.zai(GoogleSignInOptions.zag(defaultOptions));
        String logSessionId = GoogleSignInOptions.zad(defaultOptions);
        scopes.add(GoogleSignInOptions.zab);
        g_2.f(serverClientId);
        // Fails when the default options already carry a different server client id, because only
        // one id can be requested.
        g_2.a("two different server client ids provided",
                existingServerClientId == null || existingServerClientId.equals(serverClientId));
        if (scopes.contains(GoogleSignInOptions.zae)) {
            Scope redundantScope = GoogleSignInOptions.zad;
            if (scopes.contains(redundantScope)) {
                scopes.remove(redundantScope);
            }
        }
        // Adds a scope whenever there is no account or any scope is present; with the defaults the
        // scope set is never empty here.
        if (account == null || !scopes.isEmpty()) {
            scopes.add(GoogleSignInOptions.zac);
        }
        // The fourth argument is true, so the built options request an ID token for the given
        // server client id.
        GoogleSignInOptions signInOptions = new GoogleSignInOptions(3, new ArrayList(scopes), account, true,
                serverAuthCodeRequested, forceCodeForRefreshToken, serverClientId, hostedDomain, extensions,
                logSessionId, null);

        // API client with the sign-in API, auto-managed by the activity's lifecycle
        Set clientScopes = new HashSet<>();
        Set apiScopes = new HashSet<>();
        b_2 optionalApis = new b_2<>();
        b_2 apis = new b_2<>();
        Object apiAvailability = qm.d_2.c;
        ao.b_2 signInClientBuilder = e_2.a;
        ArrayList connectionCallbacks = new ArrayList<>();
        ArrayList connectionFailedListeners = new ArrayList<>();
        Looper mainLooper = callerActivity.getMainLooper();
        String packageName = callerActivity.getPackageName();
        String activityClassName = callerActivity.getClass().getName();
        sm.g_2 lifecycleActivity = new sm.g_2(callerActivity);
        // Registers this instance for connection callbacks, so onConnected runs once the managed
        // client connects.
        connectionCallbacks.add(this);
        a_2 signInApi = lm.a_2.a;
        g_2.j(signInApi, "Api must not be null");
        apis.put(signInApi, signInOptions);
        a_2.e_2 baseClientBuilder = signInApi.a;
        g_2.j(baseClientBuilder, "Base client builder must not be null");
        List impliedScopes = baseClientBuilder.a(signInOptions);
        apiScopes.addAll(impliedScopes);
        clientScopes.addAll(impliedScopes);
        g_2.a("must call addApi() to add at least one API", !apis.isEmpty());
        ao.a_2 defaultApiOptions = ao.a_2.m;
        a_2 signInOptionsApi = e_2.b;
        ao.a_2 apiOptionsForSignIn = apis.containsKey(signInOptionsApi)
                ? (ao.a_2) apis.getOrDefault(signInOptionsApi, null)
                : defaultApiOptions;
        um.a_2 clientSettings = new um.a_2(null, clientScopes, optionalApis, packageName, activityClassName,
                apiOptionsForSignIn);
        Map optionalApiSettings = clientSettings.d;
        b_2 optionalFlags = new b_2<>();
        b_2 clients = new b_2<>();
        ArrayList apiCallbacksList = new ArrayList<>();
        Iterator apiIterator = ((u.g_2.c_2) apis.keySet()).iterator();
        a_2 exclusiveApi = null;
        // Builds one client per added API; at most one of them may report c() as true, and a
        // second one throws.
        while (true) {
            u.g_2.a_2 keyIterator = (u.g_2.a_2) apiIterator;
            if (!keyIterator.hasNext()) {
                break;
            }
            a_2 api = (a_2) keyIterator.next();
            Object apiOptions = apis.getOrDefault(api, null);
            boolean optional;
            if (optionalApiSettings.get(api) != null) {
                optional = true;
            } else {
                optional = false;
            }
            optionalFlags.put(api, optional);
            c2_2 apiCallbacks = new c2_2(api, optional);
            apiCallbacksList.add(apiCallbacks);
            a_2.a_3 apiClientBuilder = api.a;
            g_2.i(apiClientBuilder);
            a_2.f_2 client = apiClientBuilder.b(callerActivity, mainLooper, clientSettings, apiOptions, apiCallbacks,
                    apiCallbacks);
            clients.put(api.b, client);
            if (client.c()) {
                if (exclusiveApi != null) {
                    throw new IllegalStateException(c_2.e(api.c, " cannot be used with ", exclusiveApi.c));
                }
                exclusiveApi = api;
            }
        }
        // When such an exclusive API is present, scopes must come only from the sign-in options,
        // so any extra builder scope throws.
        if (exclusiveApi != null) {
            boolean sameScopes = clientScopes.equals(apiScopes);
            String exclusiveApiName = exclusiveApi.c;
            if (!sameScopes) {
                throw new IllegalStateException(k0_2.i("Must not set scopes in GoogleApiClient.Builder when using ",
                        exclusiveApiName, ". Set account in GoogleSignInOptions.Builder instead."));
            }
        }
        int connectionMode = n0_2.m(clients.values(), true);
        n0_2 apiClient = new n0_2(callerActivity, new ReentrantLock(), mainLooper, clientSettings, signInClientBuilder,
                optionalFlags, connectionCallbacks, connectionFailedListeners, clients, 0, connectionMode,
                apiCallbacksList);
        Set allClients = d_2.a;
        // The shared client set is guarded by its own monitor, since other clients may register
        // concurrently.
        synchronized (allClients) {
            allClients.add(apiClient);
        }
        h_2 lifecycleFragment = LifecycleCallback.c(lifecycleActivity);
        v1_2 autoManageHelper = (v1_2) lifecycleFragment.m0(v1_2.class, "AutoManageHelper");
        if (autoManageHelper == null) {
            autoManageHelper = new v1_2(lifecycleFragment);
        }
        // Id 0 is the only slot used, so creating a second manager on the same activity fails
        // here.
        g_2.k("Already managing a GoogleApiClient with id 0", autoManageHelper.r.indexOfKey(0) < 0);
        x1_2 connectionState = (x1_2) autoManageHelper.o.get();
        String.valueOf(connectionState);
        u1_2 autoManagedClient = new u1_2(autoManageHelper, 0, apiClient, this);
        apiClient.c.a(autoManagedClient);
        autoManageHelper.r.put(0, autoManagedClient);
        // Connects at once only when the helper is already started and no failed connection state
        // is pending; otherwise the lifecycle connects it later.
        if (autoManageHelper.n && connectionState == null) {
            "connecting ".concat(apiClient.toString());
            apiClient.j();
        }
        googleApiClient = apiClient;
    }

    /**
     * Never returns null; a null intent, or one with no account, becomes a failed result with an
     * internal-error status unless a status is present.
     */
    public static com.google.android.gms.auth.api.signin.GoogleSignInResult parseGoogleSignInResult(Intent intent) {
        return com.google.android.gms.auth.api.Auth.GoogleSignInApi.getSignInResultFromIntent(intent);
    }

    /**
     * True only when Play Services reports SUCCESS; any other availability code returns false.
     */
    public static boolean isPlayServicesAvailable(Context context) {
        int current = com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        return current == ConnectionResult.SUCCESS;
    }

    @Override
    public void onConnected(Bundle bundle) {
        Logger.d(TAG, "Google API client connected");
        nm.e_2 signInClient = lm.a_2.b;
        d_2 googleApiClient = this.googleApiClient;
        signInClient.getClass();
        // Runs the silent sign-in step on the connected client without waiting for its result.
        k_2.b(googleApiClient, googleApiClient.f(), false);
    }

    @Override
    public void onConnectionSuspended(int i) {
        Logger.d(TAG, "Google API connection suspended");
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Logger.d(TAG, "Google API client - connection failed: " + connectionResult.getErrorMessage());
    }

    public void startSignInForResult(int requestCode) {
        nm.e_2 signInClient = lm.a_2.b;
        d_2 googleApiClient = this.googleApiClient;
        signInClient.getClass();
        // The intent needs the client to be built, so call this only after the constructor has
        // finished.
        Intent intent = k_2.a(googleApiClient.f(), ((f_2) googleApiClient.e(lm.a_2.c)).G);
        callerActivity.startActivityForResult(intent, requestCode);
    }

}
