package com.zendesk.toolkit.android.signin;

import app.agenda.Builders;

import android.app.Application;
import android.content.Context;

import rx.Observable;

import com.zendesk.api2.model.signup.SignupPayload;

import java.util.Locale;

/**
 * ZendeskAuth is the entry point to use Zendesk Authentication.
 */
public final class ZendeskAuth {

    /**
     * A single process-wide instance, so every call through getInstance() shares the same delegate
     * and dependency provider once init has run.
     */
    private static final ZendeskAuth instance = new ZendeskAuth();
    /**
     * Null until init runs; getMainDependencyProvider returns null before that rather than
     * throwing.
     */
    private MainDependencyProvider mainDependencyProvider;
    private ZendeskAuthDelegate zendeskAuthDelegate;

    private ZendeskAuth() { }

    /**
     * Every public operation except setDebug, getInstance, isInitialized and
     * getMainDependencyProvider goes through here, so calling them before init fails fast with
     * IllegalStateException instead of a NullPointerException.
     */
    private ZendeskAuthDelegate getDelegate() {
        if (zendeskAuthDelegate == null) {
            throw new IllegalStateException("ZendeskAuth must be initialized first.");
        }
        return zendeskAuthDelegate;
    }

    /**
     * Always the same instance; init must be called on it before any delegate-backed method.
     */
    public static ZendeskAuth getInstance() {
        return instance;
    }

    /**
     * Static and independent of init, so debug logging can be switched on before initialization to
     * cover the setup itself.
     */
    public static void setDebug(boolean debug) {
        ZendeskAuthDelegate.setDebug(debug);
    }

    /**
     * The host app's toolkit_oauth_scheme resource must equal the configured OAuth scheme exactly;
     * a mismatch is treated as a build mistake and aborts init.
     */
    private void validateHostApplication(Context context, AppConfiguration appConfiguration) {
        String hostAppOAuthScheme = context.getString(R.string.toolkit_oauth_scheme);
        String oAuthScheme = appConfiguration.getOAuthScheme();
        // Also fails when the configured scheme is null, because equals on the resource string
        // returns false for null.
        if (!hostAppOAuthScheme.equals(oAuthScheme)) {
            // This locale is never used; the message is built without formatting.
            Locale locale = Locale.ENGLISH;
            throw new IllegalStateException(
                    Builders.concat("Your project must override the string toolkit_oauth_scheme and use the value ", oAuthScheme)
            );
        }
    }

    /**
     * Entry point to sign in with Google accounts. Authentication result will be provided as an
     * Observable. So you can listen HTTP result body or HTTP errors from the Observable.
     *
     * @param subdomain      determines the account subdomain which user want to sign into
     * @param googleIdToken  ID token retrieved from Google SDK
     * @return authentication result
     */
    public Observable<AuthenticationResult> authenticateWithGoogleAccount(String subdomain, String googleIdToken) {
        // Throws IllegalStateException if init has not run; the request itself happens only when
        // the returned observable is used.
        return getDelegate().authenticateWithGoogleAccount(subdomain, googleIdToken);
    }

    /**
     * Entry point to sign in with Office365 accounts. Authentication result will be provided as an
     * Observable. So you can listen HTTP result body or HTTP errors from the Observable.
     *
     * @param subdomain                determines which user want to sign into
     * @param externalAccountAuthToken authentication token for external authentication provider
     * @return authentication result
     */
    public Observable<AuthenticationResult> authenticateWithOffice365(String subdomain, String externalAccountAuthToken) {
        return getDelegate().authenticateWithOffice365(subdomain, externalAccountAuthToken);
    }

    /**
     * Entry point to sign in with SSO Providers like Okta. Authentication result will be provided as an
     * Observable. So you can listen HTTP result body or HTTP errors from the Observable.
     *
     * @param subdomain                determines the account subdomain which user want to sign into
     * @param externalAccountAuthToken authentication token for external authentication provider
     * @return authentication result
     */
    public Observable<AuthenticationResult> authenticateWithSsoProvider(String subdomain, String externalAccountAuthToken) {
        return getDelegate().authenticateWithSsoProvider(subdomain, externalAccountAuthToken);
    }

    /**
     * Entry point to sign in with email and password of an existing Zendesk account.
     * Authentication result will be provided as an Observable.
     * So you can listen HTTP result body or HTTP errors from the Observable.
     *
     * @param email    email address of an existing Zendesk account
     * @param password password for the provided email address
     * @return authentication result
     */
    public Observable<AuthenticationResult> authenticateWithZendeskCredentials(String subdomain, String email, String password) {
        return getDelegate().authenticateWithZendeskCredentials(subdomain, email, password);
    }

    /**
     * Exchange authenticated account by its OAuth application API token.
     * <p>
     * <p>
     * This is useful in cases where the access token is authenticated by the third party and requires the
     * 3rd party API to access its resources. This method will exchange the access token to Client ID
     * and API Token that the third party can use to access its own resource.
     *
     * @param application Zendesk application hosts OAuth
     * @return OAuth Application token
     */
    public Observable<ApplicationToken> exchangeAuthenticatedAccountByApplicationToken(AppConfiguration application) {
        // A null application or no valid signed-in account throws right away, not through the
        // observable.
        return getDelegate().exchangeAuthenticatedAccountByApplicationToken(application);
    }

    /**
     * Never returns null; with no stored account the delegate returns an empty account.
     */
    public ZendeskAccount getAuthenticatedAccount() {
        return getDelegate().getAuthenticatedAccount();
    }

    /**
     * Entry point to get the authentication options.
     *
     * @param email email address which user want to use to sign in.
     * @return available authentication options as an Observable.
     */
    public Observable<AuthenticationOptionResult> getDefaultAuthenticationOption(String email) {
        return getDelegate().getDefaultAuthenticationOption(email);
    }

    /**
     * May return null before init.
     */
    public MainDependencyProvider getMainDependencyProvider() {
        return mainDependencyProvider;
    }

    /**
     * Fetches a {@link UserProfile User Profile} for the account.
     *
     * @return a {@link UserProfile User Profile} for the account
     */
    public Observable<UserProfile> getUserProfileForAuthenticatedAccount() {
        return getDelegate().getUserProfileForAuthenticatedAccount();
    }

    /**
     * Initialize ZendeskAuth.
     *
     * @param application application that will use ZendeskAuth
     * @param signInSettings the configuration required to do authentication
     */
    public void init(Application application, SignInSettings signInSettings) {
        // Validation runs first, so a scheme mismatch leaves the instance uninitialized and every
        // later delegate call still throws.
        validateHostApplication(application, signInSettings.getAppConfiguration());
        mainDependencyProvider = new ZendeskAuthMainDependencyProvider(
                application, signInSettings.getAppConfiguration(), signInSettings
        );
        mainDependencyProvider.provideSignupPayloadFactory(); // the sign-up screen takes it from SignupPayloadFactory.getInstance()
        // Creating the delegate registers listeners and loads the stored account; calling init
        // again replaces the delegate and its listeners, and any listener set earlier has to be
        // set again.
        zendeskAuthDelegate = new ZendeskAuthDelegate(mainDependencyProvider);
    }

    /**
     * The only check that is safe to call before init.
     */
    public boolean isInitialized() {
        return zendeskAuthDelegate != null;
    }

    /**
     * Checks if the user has been authenticated to Zendesk.
     *
     * @return true if the user is authenticated. Otherwise false.
     */
    public boolean isLoggedIn() {
        return getDelegate().isLoggedIn();
    }

    /**
     * Entry point to check if a subdomain is available.
     *
     * @param subdomain the subdomain on which to perform the search
     * @param email email to check
     * @return availability of the subdomain
     */
    public Observable<Boolean> isSubdomainAvailable(String subdomain, String email) {
        return getDelegate().isSubdomainAvailable(subdomain, email);
    }

    /**
     * Logs out a user. ZendeskAuth will do its best to invalidate the authentication token.
     */
    public void logout() {
        // Guarded by the same lock as notifyAuthenticationTokenRevoked, so a user logout and a
        // revocation notice cannot clear the store at the same time and mix up the revoked flag.
        synchronized (this) {
            getDelegate().logout();
        }
    }

    /**
     * Marks the token as already revoked before clearing, so listeners are told the logout already
     * happened and no server logout request is sent.
     */
    public void notifyAuthenticationTokenRevoked() {
        synchronized (this) {
            getDelegate().notifyTokenRevoked();
        }
    }

    /**
     * Entry point to send a verification code for two-factor authentication.
     *
     * @param username         email address of an existing Zendesk account
     * @param verificationCode verification code which the account has
     * @return authentication result
     */
    public Observable<AuthenticationResult> sendVerificationCodeForTwoFactorAuthentication(String subdomain, String username, String verificationCode) {
        return getDelegate().sendVerificationCodeForTwoFactorAuthentication(subdomain, username, verificationCode);
    }

    /**
     * Invalid or null accounts are ignored by the delegate rather than rejected.
     */
    public void setAuthenticatedAccount(ZendeskAccount account) {
        getDelegate().setAuthenticatedAccount(account);
    }

    /**
     * Attaches a listener to listen user sign in events.
     *
     * @param loginListener a listener to notify when the user has signed in
     */
    public void setLoginListener(LoginListener loginListener) {
        getDelegate().setLoginListener(loginListener);
    }

    /**
     * Attaches a listener to listen user sign out events.
     *
     * @param logoutListener a listener to notify when the user has signed out
     */
    public void setLogoutListener(LogoutListener logoutListener) {
        getDelegate().setLogoutListener(logoutListener);
    }

    /**
     * Signs up with the given payload.
     *
     * @param subdomain subdomain to sign up to
     * @param payload signup payload.
     * @return signup result.
     */
    public Observable<SignupResult> signup(String subdomain, SignupPayload payload) {
        return getDelegate().signup(subdomain, payload);
    }

}
