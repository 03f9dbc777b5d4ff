/*
 * Builds a get_token analytics event that carries a message, with null turned into an empty
 * string, and the cached user id.
 */
package app.api;

import analytics.AnalyticsEvent;
import analytics.AnalyticsParams;
import app.error.AppUtils;

public final class GetTokenRequest extends AnalyticsEvent.EventName {

    public GetTokenRequest(String message, long cachedUserId){
        super("get_token", buildParams(message, cachedUserId));
    }

    private static AnalyticsParams buildParams(String message, long cachedUserId) {
        AnalyticsParams params = AppUtils.createMapHolder();
        AppUtils.putValue(params, "message", message==null?"":message);
        AppUtils.putValue(params, "user_id", cachedUserId);
        return params;
    }
}
