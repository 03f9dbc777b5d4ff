/*
 * Request decorator that returns the builder untouched and adds no headers.
 */
package app.http;

import com.selratia.base.api.NullAuthTokenException;

import okhttp3.Request;

/**
 * Passes requests through unchanged
 */
public final class NoOpRequestDecorator implements RequestDecorator {

	@Override
	public final Request.Builder decorate(Request.Builder builder) throws NullAuthTokenException {
		return builder;
	}
}
