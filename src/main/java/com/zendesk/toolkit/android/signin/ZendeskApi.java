/*
 * Declares the authentication and signup calls the sign-in code makes against Zendesk, each
 * returned as an rx Observable except logout. The credential exchange, Google-token exchange and
 * two-factor code request hand back the raw Retrofit Response so the caller can inspect status and
 * body, as ZendeskAccountMapper does. Profile, subdomain lookup, availability and signup results
 * arrive already mapped into sign-in types.
 */
package com.zendesk.toolkit.android.signin;

import rx.Observable;

import com.zendesk.api2.model.authentication.Authentication;
import com.zendesk.api2.model.internal.AuthenticationWrapper;
import com.zendesk.api2.model.signup.SignupPayload;

import retrofit2.Response;

/**
 * API wrapper for Zendesk API authentication calls.
 */
interface ZendeskApi {
    /**
     * Trades the stored authentication token for an ApplicationToken tied to the configured app on
     * the given subdomain.
     */
    Observable<ApplicationToken> exchangeZendeskAccountByApplicationToken(String subdomain, AppConfiguration configuration);

    Observable<Response<Authentication>> exchangeGoogleTokenForZendesk(String subdomain,
                                                                       String clientId,
                                                                       String clientSecret,
                                                                       String authorizationCode,
                                                                       String mobileAppId,
                                                                       String googleRedirectUri);

    /**
     * Emits an empty profile rather than an error when the account is invalid or its user id is
     * not numeric.
     */
    Observable<UserProfile> getUserProfile(ZendeskAccount account);

    /**
     * The signup domain selects the signup host, while subdomain is the name whose availability is
     * checked.
     */
    Observable<Boolean> isSubdomainAvailable(String signupDomain, String subdomain);

    /**
     * Returns nothing, so the caller gets no signal about the outcome of the logout.
     */
    void logout(String subdomain, String userToken);

    /**
     * Emits an invalid-subdomain result for lookups that fail for reasons other than I/O or HTTP
     * errors.
     */
    Observable<AuthenticationOptionResult> lookupSubdomain(String subdomain);

    Observable<Response<AuthenticationWrapper>> authenticateWithZendeskCredentials(String subdomain,
                                                                                   String email,
                                                                                   String password,
                                                                                   String twoFactorAuth,
                                                                                   String clientId,
                                                                                   String clientSecret);

    Observable<Response<Authentication>> sendVerificationCodeForTwoFactorAuthentication(String subdomain,
                                                                                        String email,
                                                                                        String password,
                                                                                        String clientId,
                                                                                        String clientSecret,
                                                                                        String channel);

    /**
     * Emits Success for HTTP 200 or 201 and a Failure holding the status code otherwise.
     */
    Observable<SignupResult> signup(String subdomain, SignupPayload payload);
}
