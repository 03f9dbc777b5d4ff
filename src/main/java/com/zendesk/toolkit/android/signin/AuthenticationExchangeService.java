/*
 * Retrofit declaration of a POST that sends an application-token bearer in the Authorization
 * header and the client id as a query parameter, returning a JweToken.
 */
package com.zendesk.toolkit.android.signin;

import rx.Observable;

import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

interface AuthenticationExchangeService {

    @POST("/auth/api/mobile/sso")

    Observable<JweToken> exchangeZendeskTokenByApplicationToken(
            @Header("Authorization") String applicationTokenBearer,
            @Query("client_id") String clientId);
}
