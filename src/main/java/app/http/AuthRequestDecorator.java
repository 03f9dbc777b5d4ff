/*
 * Adds authentication headers on top of the base headers. BaseRequestDecorator.decorate sets the
 * common headers and then calls addAuthHeaders, which this class overrides to read a token and a
 * device id. A missing token stops decoration with NullAuthTokenException.
 */
package app.http;

import android.content.Context;

import com.selratia.base.api.NullAuthTokenException;
import com.selratia.base.sync.SyncTriggerHolder;

import app.api.TokenProvider;

import okhttp3.Request;

import com.google.common.base.Strings;

/**
 * Decorates requests with auth headers
 */
public final class AuthRequestDecorator extends BaseRequestDecorator {

	public static final String[] AUTH_HEADER_NAMES = {"X-Pipejump-Auth", "X-Selratia-Api-Token", "X-Selratia-Token"};

	public final TokenProvider authTokenProvider;

	public final SyncTriggerHolder deviceIdProvider;

	public AuthRequestDecorator(Context context, TokenProvider authTokenProvider, SyncTriggerHolder deviceIdProvider) {
		super(context);
		this.authTokenProvider = authTokenProvider;
		this.deviceIdProvider = deviceIdProvider;
	}

	@Override
	public final Request.Builder addAuthHeaders(Request.Builder builder) throws NullAuthTokenException {
		String value;
		try {
			value = authTokenProvider.getToken();
		} catch (Exception e) {
			// Wrapping any provider failure means callers handle one exception type, whether the
			// lookup throws or the token comes back empty.
			throw new NullAuthTokenException(e);
		}
		if (Strings.isNullOrEmpty(value)) {
			throw new NullAuthTokenException();
		}
		// The same token value is sent under each of the three header names.
		for (String headerName : AUTH_HEADER_NAMES) {
			builder.header(headerName, value);
		}
		String deviceId = deviceIdProvider.getTriggerUuid();
		// The device header is optional and is left off when no id is available.
		if (deviceId != null) {
			builder.header("X-Basecrm-Device-UUID", deviceId);
		}
		return builder;
	}
}
