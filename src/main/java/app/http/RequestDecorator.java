/*
 * Contract for adding headers to an OkHttp request builder.
 */
package app.http;

import com.selratia.base.api.NullAuthTokenException;

import okhttp3.Request;

public interface RequestDecorator {

	Request.Builder decorate(Request.Builder builder) throws NullAuthTokenException;
}
