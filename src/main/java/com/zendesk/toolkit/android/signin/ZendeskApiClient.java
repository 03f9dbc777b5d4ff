/*
 * Implements ZendeskApi on top of ZendeskApiProvider, which supplies per-subdomain providers and
 * services, turning their tasks into rx Observables through ZendeskRxJavaAdapter. Every call
 * except logout first asks ConnectivityChecker and, when offline, returns an Observable that fails
 * with NoNetworkConnectionException instead of issuing a request; logout hands off to
 * LogoutService. Results are then mapped into sign-in types with SignupResponseMapper,
 * AuthenticationOptionResultMapper or ApplicationTokenMapper, while the credential calls pass the
 * Retrofit response through untouched. Error handling differs per method, so check each one before
 * changing how failures reach subscribers.
 */
package com.zendesk.toolkit.android.signin;

import android.content.Context;

import java.io.IOException;

import rx.Observable;

import com.zendesk.api2.AuthenticationHandler;
import com.zendesk.api2.ZendeskClient;
import com.zendesk.api2.model.authentication.Authentication;
import com.zendesk.api2.model.internal.AuthenticationWrapper;
import com.zendesk.api2.model.lookup.AccountLookup;
import com.zendesk.api2.model.signup.SignupPayload;
import com.zendesk.api2.model.signup.SignupResponse;
import com.zendesk.api2.model.subdomainavailability.SubdomainAvailability;
import com.zendesk.api2.model.user.User;
import com.zendesk.api2.util.SubdomainUtil;
import com.zendesk.task.ZendeskRxJavaAdapter;
import com.zendesk.util.StringUtils;

import rx.functions.Func1;

import retrofit2.HttpException;
import retrofit2.Response;

import rx.internal.operators.OperatorOnErrorResumeNextViaFunction;
import rx.internal.util.ScalarSynchronousObservable;

class ZendeskApiClient implements ZendeskApi {

    private final Context context;
    private final AuthenticationHandler authenticationHandler;
    private final ConnectivityChecker connectivityChecker;
    private final ZendeskApiProvider apiProvider;

    public ZendeskApiClient(Context context,
                            AuthenticationHandler authenticationHandler,
                            ConnectivityChecker connectivityChecker,
                            ZendeskApiProvider apiProvider,
                            String userAgent) {
        this.context = context;
        this.authenticationHandler = authenticationHandler;
        this.connectivityChecker = connectivityChecker;
        this.apiProvider = apiProvider;
        // setUserAgent is a static ZendeskClient call, so the agent is set on the ZendeskClient
        // class rather than held by this instance.
        ZendeskClient.setUserAgent(userAgent);
    }

    @Override
    public Observable<Response<Authentication>> exchangeGoogleTokenForZendesk(final String subdomain,
                                                                              final String clientId,
                                                                              final String clientSecret,
                                                                              final String authorizationCode,
                                                                              final String mobileAppId,
                                                                              final String googleRedirectUri) {
        // Offline is reported through the stream rather than thrown, so subscribers handle it in
        // onError like any request failure.
        if (!connectivityChecker.hasNetworkConnection()) {
            return Observable.error(new NoNetworkConnectionException());
        }

        // The raw Response is passed on unmapped; callers such as
        // ZendeskAccountMapper.mapFromAuthentication check its status and body.
        return ZendeskRxJavaAdapter
                .toObservable(apiProvider
                        .getAuthenticationProvider(subdomain)
                        .authenticateWithPlayServices(clientId, clientSecret, authorizationCode, mobileAppId, googleRedirectUri));
    }

    @Override
    public Observable<ApplicationToken> exchangeZendeskAccountByApplicationToken(final String subdomain, AppConfiguration appConfiguration) {
        // Argument problems are thrown synchronously, before the connectivity check, while being
        // offline arrives through the Observable, so callers must handle both paths.
        if (StringUtils.isEmpty(subdomain)) {
            throw new IllegalArgumentException("Invalid subdomain.");
        }

        if (appConfiguration == null) {
            throw new IllegalArgumentException("Application cannot be null.");
        }

        if (!connectivityChecker.hasNetworkConnection()) {
            return Observable.error(new NoNetworkConnectionException());
        }

        // fetchAuthenticationToken is evaluated when this method runs, not on subscription, so the
        // request uses the token held by the handler at call time.
        return apiProvider
                .getExchangeService(subdomain)
                .exchangeZendeskTokenByApplicationToken(authenticationHandler.fetchAuthenticationToken(), appConfiguration.getId())
                .map(new Func1<JweToken, ApplicationToken>() {
                    @Override
                    public ApplicationToken call(JweToken jweToken) {
                        // The subdomain is captured from the enclosing call so the mapped
                        // ApplicationToken is tied to the subdomain it was exchanged on.
                        return ApplicationTokenMapper.mapFromJweToken(subdomain, jweToken);
                    }
                });
    }

    @Override
    public Observable<UserProfile> getUserProfile(ZendeskAccount account) {
        // Connectivity is checked before account validity, so an offline device gets an error even
        // for an invalid account.
        if (!connectivityChecker.hasNetworkConnection()) {
            return Observable.error(new NoNetworkConnectionException());
        }

        // An invalid account short-circuits to an empty profile without any request.
        if (!account.isValid()) {
            return ScalarSynchronousObservable.create(UserProfile.buildEmpty());
        }

        try {
            // User ids are held as strings; a non-numeric one such as "abc" throws
            // NumberFormatException here, which the catch below answers with an empty profile.
            // That catch covers only this synchronous setup, not failures raised later inside the
            // stream.
            long userId = Long.parseLong(account.getUserId());
            return ZendeskRxJavaAdapter
                    .toObservable(apiProvider.getUserProvider(account.getSubdomain()).getUserById(userId))
                    .map(new Func1<User, UserProfile>() {
                        @Override
                        public UserProfile call(User user) {
                            // A user without a photo gets an empty avatar URL.
                            String contentUrl = user.getPhoto() == null ? "" : user.getPhoto().getContentUrl();
                            return new UserProfile(
                                    user.getName(),
                                    contentUrl
                            );
                        }
                    })
                    // a 401 means the token is no longer accepted
                    .lift(new OperatorOnErrorResumeNextViaFunction<UserProfile>(new Func1<Throwable, Observable<? extends UserProfile>>() {

                        @Override
                        public Observable<? extends UserProfile> call(Throwable throwable) {
                            // Translating only HTTP 401 lets callers tell a revoked token apart
                            // from other failures; a 500 or an IOException goes on unchanged
                            // through the next branch.
                            if (throwable instanceof HttpException && ((HttpException) throwable).code() == 401) {
                                return Observable.error(new TokenRevokedException());
                            }

                            return Observable.error(throwable);
                        }
                    }));
        } catch (NumberFormatException ne) {
            return ScalarSynchronousObservable.create(UserProfile.buildEmpty());
        }
    }

    @Override
    public Observable<Boolean> isSubdomainAvailable(String signupDomain, String subdomain) {
        if (!connectivityChecker.hasNetworkConnection()) {
            return Observable.error(new NoNetworkConnectionException());
        }

        // Only the offline pre-check produces an error; once a request is made, onErrorReturn
        // turns any failure, network or HTTP, into false, so an unavailable name and a check that
        // could not complete look the same to subscribers.
        return ZendeskRxJavaAdapter.toObservable(
                apiProvider.getSubdomainAvailabilityProvider(signupDomain).isSubdomainAvailable(subdomain)
        ).map(new Func1<SubdomainAvailability, Boolean>() {
            @Override
            public Boolean call(SubdomainAvailability subdomainAvailability) {
                return subdomainAvailability.isSuccess();
            }
        }).onErrorReturn(new Func1<Throwable, Boolean>() {
            @Override
            public Boolean call(Throwable throwable) {
                return false;
            }
        });
    }

    @Override
    public void logout(String subdomain, String accessToken) {
        // Hands off to LogoutService with the stored context, with no connectivity check and no
        // result reported back.
        LogoutService.logout(context, subdomain, accessToken);
    }

    @Override
    public Observable<AuthenticationOptionResult> lookupSubdomain(String subdomain) {
        if (!connectivityChecker.hasNetworkConnection()) {
            return Observable.error(new NoNetworkConnectionException());
        }

        // The cleaned subdomain is used both to pick the resolve provider and as the lookup
        // argument.
        final String cleanedSubdomain = SubdomainUtil.cleanupSubdomainString(subdomain, true);

        // The catch below covers only an IllegalArgumentException thrown while building the
        // request, and answers it with an invalid-subdomain result rather than an error; the
        // cleanup call above sits outside this try.
        try {
            return ZendeskRxJavaAdapter
                    .toObservable(apiProvider.getResolveProvider(cleanedSubdomain).lookupAccountResponse(cleanedSubdomain))
                    .map(new Func1<Response<AccountLookup>, AuthenticationOptionResult>() {
                        @Override
                        public AuthenticationOptionResult call(Response<AccountLookup> response) {
                            return AuthenticationOptionResultMapper.mapFromAccountLookupResponse(response);
                        }
                    })
                    .onErrorResumeNext(new Func1<Throwable, Observable<? extends AuthenticationOptionResult>>() {
                        @Override
                        public Observable<? extends AuthenticationOptionResult> call(Throwable throwable) {
                            // Transport and HTTP failures stay errors so the caller can tell a
                            // connection problem from a bad subdomain; any other failure, such as
                            // an exception from the mapper, becomes an invalid-subdomain result.
                            if (throwable instanceof IOException || throwable instanceof HttpException) {
                                return Observable.error(throwable);
                            }
                            return Observable.just(AuthenticationOptionResult.buildForInvalidSubdomain());
                        }
                    });
        } catch (IllegalArgumentException e) {
            return ScalarSynchronousObservable.create(AuthenticationOptionResult.buildForInvalidSubdomain());
        }
    }

    @Override
    public Observable<Response<AuthenticationWrapper>> authenticateWithZendeskCredentials(final String subdomain,
                                                                                          final String email,
                                                                                          final String password,
                                                                                          final String twoFactorAuth,
                                                                                          final String clientId,
                                                                                          final String clientSecret) {
        if (!connectivityChecker.hasNetworkConnection()) {
            return Observable.error(new NoNetworkConnectionException());
        }

        // Returns the raw Response so ZendeskAccountMapper.mapFromAuthenticationWrapper can check
        // the 200 status and role and unwrap the Authentication.
        return ZendeskRxJavaAdapter
                .toObservable(apiProvider
                        .getAuthenticationProvider(subdomain)
                        .authenticateWithZendeskCredentialsResponse(email, password, twoFactorAuth, clientId, clientSecret));
    }

    @Override
    public Observable<Response<Authentication>> sendVerificationCodeForTwoFactorAuthentication(String subdomain,
                                                                                               String email,
                                                                                               String clientId,
                                                                                               String clientSecret,
                                                                                               String password,
                                                                                               String channel) {
        if (!connectivityChecker.hasNetworkConnection()) {
            return Observable.error(new NoNetworkConnectionException());
        }

        // The raw Response is passed on without mapping, so the caller reads the outcome from its
        // status code.
        return ZendeskRxJavaAdapter
                .toObservable(apiProvider
                        .getAuthenticationProvider(subdomain)
                        .sendSecondFactorAuthenticationResponse(email, clientId, clientSecret, password, channel));
    }

    @Override
    public Observable<SignupResult> signup(String signupDomain, SignupPayload signupPayload) {
        if (!connectivityChecker.hasNetworkConnection()) {
            return Observable.error(new NoNetworkConnectionException());
        }

        // The signup domain selects both the signup adapter and the authorization token that
        // ZendeskApiProvider.getSignupProvider attaches.
        return ZendeskRxJavaAdapter
                .toObservable(apiProvider.getSignupProvider(signupDomain).signup(signupPayload))
                .map(new Func1<SignupResponse, SignupResult>() {
                    @Override
                    public SignupResult call(SignupResponse response) {
                        // For example a 201 emits Success and a 422 emits Failure(HttpError(422));
                        // failures raised before any response exists still reach onError.
                        return SignupResponseMapper.INSTANCE.map(response);
                    }
                });
    }
}
