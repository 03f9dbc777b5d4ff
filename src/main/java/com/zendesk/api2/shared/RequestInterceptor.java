/*
 * Acts as an OkHttp interceptor that adds shared headers and a locale query parameter to each
 * outgoing request, then reports access-denied responses to the authentication handler. One shared
 * instance holds a header map, which callers extend through addAdditionalRequestHeaders, plus a
 * user agent and a locale set through the setters. intercept reads all three on every request.
 * After the chain returns, codes 401, 403 or 450 send the response to handleError, which asks the
 * registered handler whether that URL should count as an authentication failure.
 */
package com.zendesk.api2.shared;

import com.zendesk.api2.AuthenticationManager;
import com.zendesk.util.StringUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RequestInterceptor implements Interceptor {

    private static final String LOCALE_QUERY_PARAM = "locale";
    private static final String USER_AGENT_HEADER = "User-Agent";
    private static final String ACCEPT_HEADER = "Accept";
    private static final String APPLICATION_JSON_HEADER = "application/json";
    /**
     * Created on the first getInstance call and then returned to every later caller.
     */
    private static RequestInterceptor instance;

    public static RequestInterceptor getInstance() {
        if (instance == null) {
            instance = new RequestInterceptor();
        }
        return instance;
    }
    /**
     * Shared by all requests, so entries added here persist across calls; every access shown
     * synchronizes on the map itself.
     */
    private Map<String, String> headerMap = new HashMap<>();
    private String userAgent;
    /**
     * Starts as the JVM default locale; intercept sends it as a language tag, e.g. Locale.US
     * becomes en-US.
     */
    private Locale currentLocale = Locale.getDefault();

    private static final String DEFAULT_USER_AGENT = "Zendesk for Java";

    private RequestInterceptor() {

    }

    private boolean isHttpAccessError(final int httpCode){

        if (httpCode == HttpURLConnection.HTTP_UNAUTHORIZED || httpCode == HttpURLConnection.HTTP_FORBIDDEN || httpCode == 450) {
            return true;
        } else {
            return false;
        }
    }

    public void addAdditionalRequestHeaders(final Map<String, String> additionalHeaderMap) {
        if (additionalHeaderMap != null && additionalHeaderMap.size() > 0) {
            synchronized (headerMap) {
                headerMap.putAll(additionalHeaderMap);
            }
        }
    }

    public void handleError(final Response errorResponse){

        // Without a response or a registered authentication handler nothing happens, and intercept
        // still returns the response unchanged.
        if (errorResponse != null && AuthenticationManager.INSTANCE.getAuthenticationHandler() != null) {
            HttpUrl requestURL = errorResponse.request().url();
            if (AuthenticationManager.INSTANCE.getAuthenticationHandler().checkRequestForAuthErrors(requestURL)) {
                AuthenticationManager.INSTANCE.getAuthenticationHandler().authenticationFailure(errorResponse.body());
            }
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        synchronized (headerMap) {
            // When userAgent fails the hasLength check, DEFAULT_USER_AGENT is stored instead; both
            // headers are rewritten on each call, so a later setUserAgent takes effect on the next
            // request.
            if (StringUtils.hasLength(userAgent)) {
                headerMap.put(USER_AGENT_HEADER, userAgent);
            } else {
                headerMap.put(USER_AGENT_HEADER, DEFAULT_USER_AGENT);
            }

            headerMap.put(ACCEPT_HEADER, APPLICATION_JSON_HEADER);
        }

        Request originalRequest = chain.request();
        Request.Builder requestBuilder = originalRequest.newBuilder();
        synchronized (headerMap) {
            // addHeader appends rather than replaces, so a header already on the original request
            // keeps its value and gains a second one from the map.
            for (String header : headerMap.keySet()) {
                requestBuilder.addHeader(header, headerMap.get(header));
            }
        }

        // addQueryParameter appends to any existing query, e.g. /tickets?page=2 becomes
        // /tickets?page=2&locale=en-US.
        HttpUrl url = originalRequest.url().newBuilder()
                .addQueryParameter(LOCALE_QUERY_PARAM, currentLocale.toLanguageTag())
                .build();
        requestBuilder.url(url);
        Request request = requestBuilder.build();
        Response response = chain.proceed(request);
        // The response goes back to the caller either way; handleError only notifies the handler.
        if(isHttpAccessError(response.code())){
            handleError(response);
        }
        return response;
    }

    public void setLocale(final Locale locale) {
        this.currentLocale = locale;
    }

    public void setUserAgent(final String userAgent) {
        this.userAgent = userAgent;
    }
}
