/*
 * Sets fixed JSON, user-agent and client headers on a request builder, then passes the builder to
 * addAuthHeaders. Here that hook returns the builder unchanged, and subclasses override it to add
 * credentials.
 */
package app.http;

import android.content.Context;
import android.os.Build;

import com.selratia.base.R;
import com.selratia.base.api.NullAuthTokenException;

import java.util.Locale;

import okhttp3.Request;

import app.database2.DispatchAdapter;

/**
 * Decorates requests with base headers and optionally any set additional headers (including auth headers)
 */
public class BaseRequestDecorator implements RequestDecorator {

	public final Context context;

	public BaseRequestDecorator(Context context) {
		this.context = context;
	}

	@Override
	public final Request.Builder decorate(Request.Builder builder) throws NullAuthTokenException {
		builder.header("Accept", "application/json")
				.header("Content-Type", "application/json");

		final String manufacturer = Build.MANUFACTURER;
		// A manufacturer of "unknown" is reported as "emulator". Otherwise the device name is
		// built from the manufacturer, a space and Build.MODEL.
		final String device = "unknown".equals(manufacturer) ? "emulator" :
				DispatchAdapter.builderOfPair(manufacturer, " ").append(Build.MODEL).toString();

		final String version = Build.VERSION.SDK_INT + "";
		// For example, on API 33 with an en_US locale this ends in "; API 33; en_US)".
		String userAgent = "Base for Android "
				+ " " + "5.41.0"
				+ " (" + device + "; API "
				+ version
				+ "; " + Locale.getDefault().toString()
				+ ")";

		builder.header("User-Agent", userAgent)
				.header("X-CLIENT-TYPE", context.getResources().getBoolean(R.bool.is_large) ? "android-tablet" : "android-phone")
				.header("X-CLIENT-VERSION", "5.41.0")
				.header("X-PLATFORM-VERSION", version)
				.header("X-DEVICE-ID", Build.MODEL);

		// Auth headers are added last, so a subclass can override any base header of the same
		// name.
		return addAuthHeaders(builder);
	}

	public Request.Builder addAuthHeaders(Request.Builder builder) throws NullAuthTokenException {
		return builder;
	}
}
