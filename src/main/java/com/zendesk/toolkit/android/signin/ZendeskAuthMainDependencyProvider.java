/*
 * Builds the collaborators the auth delegate and screens need from the host Application, its
 * AppConfiguration and SignInSettings. The host version and user agent are computed once in the
 * constructor and reused. The object-building methods create a fresh instance on each call,
 * provideOAuthResultNotifier returns one static instance, and the settings-backed methods hand
 * back whatever SignInSettings holds.
 */
package com.zendesk.toolkit.android.signin;

import android.app.Application;
import android.content.Context;

import com.zendesk.api2.AuthenticationHandler;
import com.zendesk.toolkit.android.values.ApplicationInformation;
import com.zendesk.toolkit.android.values.HttpHeaderFieldsFactory;

/**
 * This class creates the dependencies required for ZendeskAuth in a central place.
 */
class ZendeskAuthMainDependencyProvider implements MainDependencyProvider {

    /**
     * Static, so every provider and every OAuthProvider built through provideOAuthProvider share
     * one notifier, even across repeated init calls.
     */
    private static OAuthResultNotifier oAuthResultNotifierInstance = new OAuthResultNotifier();
    private final Application application;
    private final AppConfiguration appConfiguration;
    private final String hostApplicationVersion;
    private final SignInSettings signInSettings;
    private final String userAgent;

    public ZendeskAuthMainDependencyProvider(Application application, AppConfiguration appConfiguration, SignInSettings signInSettings) {
        this.application = application;
        this.appConfiguration = appConfiguration;
        // The version must be read before the user agent is built from the configuration name and
        // that version.
        hostApplicationVersion = ApplicationInformation.getVersionName(application);
        userAgent = HttpHeaderFieldsFactory.provideUserAgent(appConfiguration.getName(), hostApplicationVersion);
        this.signInSettings = signInSettings;
    }

    @Override
    public AppConfiguration appConfiguration() {
        return appConfiguration;
    }

    @Override
    public AccountSettingsScreen provideAccountSettingsScreen() {
        return new AccountSettingsScreen(application.getApplicationContext());
    }

    @Override
    public AuthenticationHandler provideAuthenticationHandler() {
        // The handler is given the singleton facade, not this provider.
        return new ApiClientAuthenticationHandler(ZendeskAuth.getInstance());
    }

    @Override
    public AuthenticationListenerManager provideAuthenticationListenerManager() {
        // Each call builds a new lifecycle notifier and manager, so a caller that needs one shared
        // manager must call this once and keep the result, as the delegate does.
        ApplicationLifecycleNotifier applicationLifecycleNotifier = new ApplicationLifecycleNotifier(application);
        return new AuthenticationListenerManager(applicationLifecycleNotifier);
    }

    @Override
    public ZendeskAccountStore provideAuthenticationStore() {
        return new PreferencesAccountStore(application.getApplicationContext());
    }

    @Override
    public String provideClientId() {
        return appConfiguration.getClientId();
    }

    @Override
    public String provideDeviceId() {
        return DeviceInformation.getDeviceId(application.getApplicationContext());
    }

    @Override
    public String provideDeviceName() {
        return DeviceInformation.getDeviceName();
    }

    @Override
    public ErrorLogger provideErrorLogger() {
        return signInSettings.getErrorLogger();
    }

    @Override
    public GoogleServerClientIdProvider provideGoogleServerClientIdProvider() {
        return signInSettings.getGoogleServerClientIdProvider();
    }

    @Override
    public OAuthProvider provideOAuthProvider() {
        Context context = application.getApplicationContext();
        return new OAuthProvider(context, appConfiguration, provideOAuthResultNotifier());
    }

    @Override
    public OAuthResultNotifier provideOAuthResultNotifier() {
        return oAuthResultNotifierInstance;
    }

    @Override
    public SignupListener provideSignupListener() {
        return signInSettings.getSignupListener();
    }

    @Override
    public SignupPayloadFactory provideSignupPayloadFactory() {
        return new SignupPayloadFactory(appConfiguration);
    }

    @Override
    public String provideUserAgent() {
        return userAgent;
    }

    @Override
    public ZendeskApi provideZendeskApi(AuthenticationHandler authenticationHandler) {
        // One AuthenticationHandler instance is passed to both ZendeskApiProvider and
        // ZendeskApiClient, along with the cached host version and user agent; a new client and
        // connectivity checker are built on each call.
        Context context = application.getApplicationContext();
        ConnectivityChecker connectivityChecker = new ConnectivityChecker(context);
        ZendeskApiProvider zendeskApiProvider = new ZendeskApiProvider(authenticationHandler, appConfiguration, hostApplicationVersion);
        ZendeskApiClient apiClient = new ZendeskApiClient(context, authenticationHandler, connectivityChecker, zendeskApiProvider, userAgent);
        return apiClient;
    }

}
