/*
 * Analytics event named unauthorized_and_logout, built from a failed API response, whose
 * parameters carry that response's message and the user id.
 */
package com.selratia.base.sync;

import analytics.AnalyticsEvent;
import analytics.AnalyticsParams;
import com.selratia.base.util.ApiResponseException;
import app.error.AppUtils;

public final class UnauthorizedLogoutException extends AnalyticsEvent.EventName {
    public UnauthorizedLogoutException(ApiResponseException apiResponseException, long userId) {
        super("unauthorized_and_logout", createParams(apiResponseException, userId));
    }

    // Builds the event parameters before the superclass constructor runs
    private static AnalyticsParams createParams(ApiResponseException apiResponseException, long userId) {
        AnalyticsParams params = AppUtils.createMapHolder();
        String message = apiResponseException.getMessage();
        // A null message becomes an empty string so the message parameter is always present.
        if (message == null) {
            message = "";
        }
        AppUtils.putValue(params, "message", message);
        AppUtils.putValue(params, "user_id", userId);
        return params;
    }
}
