/*
 * Carries out the sign-in, sign-up and account queries behind the public facade, using
 * collaborators fetched from a MainDependencyProvider in the constructor. Sign-in methods build
 * Observables that save the returned authentication as the stored account, map it to an
 * AuthenticationResult and then fire a login notification. isLoggedIn and getAuthenticatedAccount
 * read login state from the account store on each call rather than caching it. Logout and token
 * revocation clear the store, and onAccountRemoved, registered as the store's removal listener,
 * forwards the isTokenRevoked flag so listeners know whether the server token still needs
 * invalidating.
 */
package com.zendesk.toolkit.android.signin;

import rx.Observable;

import com.zendesk.api2.ZendeskClient;
import com.zendesk.api2.model.authentication.Authentication;
import com.zendesk.api2.model.internal.AuthenticationWrapper;
import com.zendesk.api2.model.signup.SignupPayload;
import com.zendesk.logger.Logger;

import rx.schedulers.Schedulers;

import retrofit2.Response;

import rx.internal.util.RxRingBuffer;

/**
 * Performs the authentication work for ZendeskAuth with the dependencies
 * taken from a {@link MainDependencyProvider}.
 */
class ZendeskAuthDelegate implements ZendeskAccountStore.AccountRemovedListener {

    private static final String TAG = "ZendeskAuthDelegate";

    private final AuthenticationListenerManager authenticationListenerManager;
    private final String clientId;
    private final String deviceId;
    private final String deviceName;
    private final LoginListenerWrapper loginListener;
    private final LogoutListenerWrapper logoutListener;
    private final OAuthProvider oAuthProvider;
    private final ZendeskAccountStore zendeskAccountStore;
    private final ZendeskApi zendeskApi;
    /**
     * Set by notifyTokenRevoked just before clearing the store and reset to false after each
     * onAccountRemoved, so it marks only the removal that a revocation caused; this class does not
     * synchronize it, while the facade wraps logout and revocation in synchronized blocks.
     */
    private boolean isTokenRevoked;

    /**
     * The API is built before logoutListener because that wrapper needs it to invalidate tokens;
     * both wrappers are registered with the listener manager and this object with the store before
     * the stored account is read, so those hooks are in place when loading runs.
     */
    public ZendeskAuthDelegate(MainDependencyProvider mainDependencyProvider) {
        this.zendeskAccountStore = mainDependencyProvider.provideAuthenticationStore();
        this.oAuthProvider = mainDependencyProvider.provideOAuthProvider();
        this.clientId = mainDependencyProvider.provideClientId();
        this.deviceName = mainDependencyProvider.provideDeviceName();
        this.deviceId = mainDependencyProvider.provideDeviceId();
        this.authenticationListenerManager = mainDependencyProvider.provideAuthenticationListenerManager();
        this.zendeskApi = mainDependencyProvider.provideZendeskApi(mainDependencyProvider.provideAuthenticationHandler());
        loginListener = new LoginListenerWrapper();
        logoutListener = new LogoutListenerWrapper(zendeskApi);
        authenticationListenerManager.setLoginListener(loginListener);
        authenticationListenerManager.setLogoutListener(logoutListener);
        zendeskAccountStore.setAccountRemovedListener(this);
        initializeAccountStore();
    }

    /**
     * Only logs whether a valid account remains from a previous session; it neither changes the
     * store nor notifies listeners.
     */
    private void initializeAccountStore() {
        ZendeskAccount previousAccount = zendeskAccountStore.load();
        if (previousAccount != null && previousAccount.isValid()) {
            Logger.d(TAG, "Initializing with account: \n" + previousAccount.toString());
        } else {
            Logger.d(TAG, "Initializing with no account authenticated");
        }
    }

    /**
     * Order matters: doOnNext saves the response as the account for subdomain before map turns it
     * into a result, and the login notification runs last, so for each emitted response the store
     * is written before listeners hear of the login.
     */
    private Observable<AuthenticationResult> processAuthenticationResponse(String subdomain, Observable<Response<Authentication>> serverResponse) {
        return serverResponse
                .doOnNext(new ActionSaveAuthenticationResponseAsAccount(zendeskAccountStore, subdomain))
                .map(new FunctionResponseAuthenticationToAuthenticationResult())
                .doOnNext(new NotifyLoginAction(authenticationListenerManager));
    }

    /**
     * Same save, map and notify sequence as processAuthenticationResponse, for endpoints that
     * answer with an AuthenticationWrapper, such as credential sign-in.
     */
    private Observable<AuthenticationResult> processAuthenticationWrapperResponse(String subdomain, Observable<Response<AuthenticationWrapper>> serverResponse) {
        return serverResponse
                .doOnNext(new ActionSaveAuthenticationWrapperResponseAsAccount(zendeskAccountStore, subdomain))
                .map(new FunctionResponseAuthenticationWrapperToAuthenticationResult())
                .doOnNext(new NotifyLoginAction(authenticationListenerManager));
    }

    /**
     * Static, so it can be switched before init; it toggles HTTP client debugging and logger
     * output together.
     */
    public static void setDebug(boolean debug) {
        ZendeskClient.setDebug(debug);
        Logger.setLoggable(debug);
    }

    /**
     * Forces isTokenRevoked to false before clearing, so the removal is reported as a normal
     * logout rather than a revocation; in LogoutListenerWrapper that false value is what leads to
     * the server-side logout call.
     */
    private void temporaryLogoutForBypassedSharedAuthentication() {
        isTokenRevoked = false;
        zendeskAccountStore.clear();
    }

    /**
     * Unlike the Office365 and SSO paths, the provider's result is moved to the io scheduler with
     * an RxRingBuffer.SIZE buffer before flatMap, so GoogleOAuthObservableBuilder, which also gets
     * the API client, client id and device data, runs off the emitting thread.
     */
    public Observable<AuthenticationResult> authenticateWithGoogleAccount(String subdomain, String googleIdToken) {
        Observable<OAuthResult> googleSignInResult = oAuthProvider.signInWithGoogle(googleIdToken, deviceName, deviceId, subdomain);

        return googleSignInResult
                .observeOn(Schedulers.io(), RxRingBuffer.SIZE)
                .flatMap(new GoogleOAuthObservableBuilder(zendeskAccountStore, authenticationListenerManager, zendeskApi, subdomain, clientId, deviceName, deviceId));
    }

    /**
     * Delegates the token exchange to OAuthProvider, then flatMap hands each OAuthResult to
     * DefaultAuthenticationResultObservableBuilder with the store and listener manager; no
     * scheduler switch happens here.
     */
    public Observable<AuthenticationResult> authenticateWithOffice365(String subdomain, String externalAuthToken) {
        Observable<OAuthResult> office365SignInResult = oAuthProvider.signInWithOffice365(externalAuthToken, deviceName, deviceId, subdomain);
        return office365SignInResult.flatMap(new DefaultAuthenticationResultObservableBuilder(subdomain, zendeskAccountStore, authenticationListenerManager));
    }

    /**
     * Same flow as authenticateWithOffice365; only the provider call differs.
     */
    public Observable<AuthenticationResult> authenticateWithSsoProvider(String subdomain, String externalAuthToken) {
        Observable<OAuthResult> ssoProviderSignInResult = oAuthProvider.signInWithSsoProvider(externalAuthToken, deviceName, deviceId, subdomain);
        return ssoProviderSignInResult.flatMap(new DefaultAuthenticationResultObservableBuilder(subdomain, zendeskAccountStore, authenticationListenerManager));
    }

    /**
     * The request carries the configured client id and this device's name and id alongside the
     * user's credentials, and the response goes through the wrapper pipeline that stores the
     * account and notifies login.
     */
    public Observable<AuthenticationResult> authenticateWithZendeskCredentials(String subdomain, String email, String password) {
        return processAuthenticationWrapperResponse(subdomain, zendeskApi
                .authenticateWithZendeskCredentials(subdomain, clientId, email, password, deviceName, deviceId)
        );
    }

    /**
     * Fails fast before any request: a null application gives IllegalArgumentException and a
     * stored account that is not valid gives IllegalStateException. getAuthenticatedAccount never
     * returns null, so the validity check suffices, and the subdomain comes from the stored
     * account rather than the caller.
     */
    public Observable<ApplicationToken> exchangeAuthenticatedAccountByApplicationToken(AppConfiguration application) {
        if (application == null) {
            throw new IllegalArgumentException("Zendesk application cannot be null");
        }
        ZendeskAccount authenticatedAccount = getAuthenticatedAccount();
        if (!authenticatedAccount.isValid()) {
            throw new IllegalStateException("There's no authenticated account to exchange.");
        }
        String subdomain = authenticatedAccount.getSubdomain();
        Observable<ApplicationToken> serverResponse = zendeskApi.exchangeZendeskAccountByApplicationToken(subdomain, application);
        return serverResponse;
    }

    /**
     * Returns ZendeskAccount.emptyAccount() in place of null, so callers can call isValid without
     * a null check; the store is reloaded on each call.
     */
    public ZendeskAccount getAuthenticatedAccount() {
        ZendeskAccount previousAccount = zendeskAccountStore.load();
        return previousAccount != null ? previousAccount : ZendeskAccount.emptyAccount();
    }

    public Observable<AuthenticationOptionResult> getDefaultAuthenticationOption(String email) {
        return zendeskApi.lookupSubdomain(email);
    }

    public Observable<UserProfile> getUserProfileForAuthenticatedAccount() {
        return zendeskApi.getUserProfile(getAuthenticatedAccount());
    }

    /**
     * A null account and one whose isValid is false both count as logged out.
     */
    public boolean isLoggedIn() {
        ZendeskAccount previousAccount = zendeskAccountStore.load();
        return previousAccount != null && previousAccount.isValid();
    }

    public Observable<Boolean> isSubdomainAvailable(String subdomain, String email) {
        return zendeskApi.isSubdomainAvailable(subdomain, email);
    }

    public void logout() {
        temporaryLogoutForBypassedSharedAuthentication();
    }

    /**
     * Passes the current isTokenRevoked as the second notifyLogout argument, then resets it so a
     * later removal is not mistaken for a revocation.
     */
    @Override
    public void onAccountRemoved(ZendeskAccount account) {
        authenticationListenerManager.notifyLogout(account, isTokenRevoked);
        isTokenRevoked = false;
    }

    /**
     * Flag before clear: a revoked token sets isTokenRevoked to true, the store is cleared,
     * onAccountRemoved passes true to notifyLogout and resets the flag to false, and when that
     * true reaches LogoutListenerWrapper.onLogout as wasAlreadyLogout the server logout call for
     * the dead token is skipped.
     */
    public void notifyTokenRevoked() {
        Logger.d(TAG, "Authentication token is revoked");
        isTokenRevoked = true;
        zendeskAccountStore.clear();
    }

    /**
     * Second step of two-factor sign-in: the server answers with a plain Authentication, so the
     * non-wrapper pipeline saves the account and notifies login.
     */
    public Observable<AuthenticationResult> sendVerificationCodeForTwoFactorAuthentication(String subdomain, String email, String verificationCode) {
        Observable<Response<Authentication>> serverResponse = zendeskApi.sendVerificationCodeForTwoFactorAuthentication(
                subdomain, clientId, email, verificationCode, deviceName, deviceId
        );
        return processAuthenticationResponse(subdomain, serverResponse);
    }

    /**
     * Null or invalid accounts are dropped with only a debug log: no exception is thrown, and
     * whatever account is already stored stays.
     */
    public void setAuthenticatedAccount(ZendeskAccount account) {
        if (account != null && account.isValid()) {
            Logger.d(TAG, "Storing valid ZendeskAccount");
            zendeskAccountStore.save(account);
        } else {
            Logger.d(TAG, "Not storing invalid ZendeskAccount");
        }
    }

    /**
     * Only swaps the listener inside the wrapper registered with the manager in the constructor;
     * passing null silences callbacks without unregistering anything.
     */
    public void setLoginListener(LoginListener loginListener) {
        this.loginListener.setWrappedListener(loginListener);
    }

    public void setLogoutListener(LogoutListener logoutListener) {
        this.logoutListener.setWrappedListener(logoutListener);
    }

    public Observable<SignupResult> signup(String subdomain, SignupPayload payload) {
        return zendeskApi.signup(subdomain, payload);
    }

    /**
     * Forwards onLogin to an optional app listener; with none set, the call does nothing.
     */
    public static class LoginListenerWrapper implements LoginListener {
        private LoginListener wrappedListener;

        private LoginListenerWrapper() { }

        @Override
        public void onLogin() {
            if (wrappedListener != null) {
                wrappedListener.onLogin();
            }
        }

        public void setWrappedListener(LoginListener wrappedListener) {
            this.wrappedListener = wrappedListener;
        }
    }

    /**
     * Before forwarding, invalidates the token on the server unless wasAlreadyLogout is true,
     * using the subdomain and token of the account being removed; the wrapped listener, if any, is
     * told afterwards with the same arguments.
     */
    public static class LogoutListenerWrapper implements LogoutListener {
        private static final String TAG = "LogoutListenerWrapper";
        private final ZendeskApi zendeskApi;
        private LogoutListener wrappedListener;

        public LogoutListenerWrapper(ZendeskApi zendeskApi) {
            this.zendeskApi = zendeskApi;
        }

        @Override
        public void onLogout(ZendeskAccount payload, boolean wasAlreadyLogout) {
            if (!wasAlreadyLogout) {
                zendeskApi.logout(payload.getSubdomain(), payload.getAuthenticationToken());
            }

            Logger.d(TAG, "User signed out");
            if (wrappedListener != null) {
                wrappedListener.onLogout(payload, wasAlreadyLogout);
            }
        }

        public void setWrappedListener(LogoutListener wrappedListener) {
            this.wrappedListener = wrappedListener;
        }
    }
}
