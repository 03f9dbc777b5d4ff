/*
 * Builds API adapters and the providers that wrap them, caching one adapter for the most recent
 * subdomain and a separate one for the most recent signup domain. A call naming the same domain as
 * last time reuses the cached adapter, while a different domain replaces it, so alternating
 * between two subdomains rebuilds an adapter on every switch. The authentication provider is
 * cached as well and rebuilt when the adapter beneath it changes. Resolve, user, signup and
 * availability providers and the exchange service are created fresh on each call around the cached
 * adapter.
 */
package com.zendesk.toolkit.android.signin;

import com.zendesk.api2.AuthenticationHandler;
import com.zendesk.api2.ZendeskClient;
import com.zendesk.api2.adapter.ApiAdapter;
import com.zendesk.api2.provider.ResolveProvider;
import com.zendesk.api2.provider.SignupProvider;
import com.zendesk.api2.provider.SubdomainAvailabilityProvider;
import com.zendesk.api2.provider.UserProvider;
import com.zendesk.api2.provider.impl.DefaultAuthenticationProvider;
import com.zendesk.api2.provider.impl.DefaultResolveProvider;
import com.zendesk.api2.provider.impl.DefaultSignupProvider;
import com.zendesk.api2.provider.impl.DefaultSubdomainAvailabilityProvider;
import com.zendesk.api2.provider.impl.DefaultUserProvider;
import com.zendesk.api2.util.SubdomainUtil;

import java.util.Locale;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Creates and caches Zendesk API adapters and providers for a subdomain or signup domain.
 */
class ZendeskApiProvider {

    private final AuthenticationHandler authenticationHandler;
    private final String integrationName;
    private final String integrationVersion;

    /**
     * Only one adapter of each kind is kept, and the InUse fields record which domain it was built
     * for.
     */
    private ApiAdapter apiAdapter;
    private ApiAdapter signupApiAdapter;
    private com.zendesk.api2.provider.AuthenticationProvider authenticationProvider;
    private ApiAdapter authenticationProviderAdapter;

    /**
     * Starting as empty strings lets equals be called on them before the first adapter is built.
     */
    private String subdomainInUse = "";
    private String signupDomainInUse = "";

    public ZendeskApiProvider(AuthenticationHandler authenticationHandler,
                              AppConfiguration configuration,
                              String integrationVersion) {
        this.authenticationHandler = authenticationHandler;
        this.integrationName = configuration.getName().toLowerCase(Locale.US);
        this.integrationVersion = integrationVersion;
    }

    private ApiAdapter getApiAdapter(String subdomain) {
        // Rebuilds when nothing is cached or the subdomain differs from the last one: "acme"
        // followed by "acme" reuses the adapter, while "acme" followed by "beta" builds a new one.
        if (apiAdapter == null || !subdomainInUse.equals(subdomain)) {
            subdomainInUse = subdomain;
            // Each adapter gets basic HTTP logging, the shared authentication handler and a
            // tracking-header interceptor carrying the integration name and version.
            apiAdapter = new ZendeskClient.Builder()
                    .setBaseUrl(SubdomainUtil.cleanupSubdomainString(subdomain))
                    .setLogLevel(HttpLoggingInterceptor.Level.BASIC)
                    .setAuthenticationHandler(authenticationHandler)
                    .addInterceptors(new ZendeskTrackingHeadersInterceptor(integrationName, integrationVersion))
                    .build()
                    .getAdapter();
        }
        return apiAdapter;
    }

    private ApiAdapter getSignupApiAdapter(String signupDomain) {
        if (signupApiAdapter == null || !signupDomainInUse.equals(signupDomain)) {
            // A null signup domain is recorded as an empty string so the next equals call has a
            // non-null receiver.
            signupDomainInUse = (signupDomain != null) ? signupDomain : "";
            signupApiAdapter = new SignupApiAdapterFactory(integrationName, integrationVersion).create(signupDomain);
        }

        return signupApiAdapter;
    }

    public com.zendesk.api2.provider.AuthenticationProvider getAuthenticationProvider(String subdomain) {
        // The provider is rebuilt whenever the adapter for this subdomain differs from the one
        // it was created with, so a stale provider is never attached to an old subdomain.
        ApiAdapter client = getApiAdapter(subdomain);
        // The comparison is by reference, so the cached provider lives only as long as the exact
        // adapter instance it wraps.
        if (authenticationProvider == null || authenticationProviderAdapter != client) {
            authenticationProviderAdapter = client;
            authenticationProvider = new DefaultAuthenticationProvider(client);
        }
        return authenticationProvider;
    }

    public AuthenticationExchangeService getExchangeService(String subdomain) {
        // A new service is created from the cached adapter on each call.
        return getApiAdapter(subdomain).create(AuthenticationExchangeService.class);
    }

    public ResolveProvider getResolveProvider(String subdomain) {
        return new DefaultResolveProvider(getApiAdapter(subdomain));
    }

    public SignupProvider getSignupProvider(String signupDomain) {
        // The token is looked up on every call for the given signup domain before the provider is
        // built around the cached signup adapter.
        String token = SignupAuthorizationTokenProvider.getToken(signupDomain);

        return new DefaultSignupProvider(getSignupApiAdapter(signupDomain), token);
    }

    public SubdomainAvailabilityProvider getSubdomainAvailabilityProvider(String signupDomain) {
        return new DefaultSubdomainAvailabilityProvider(getSignupApiAdapter(signupDomain));
    }

    public UserProvider getUserProvider(String subdomain) {
        return new DefaultUserProvider(getApiAdapter(subdomain));
    }
}
