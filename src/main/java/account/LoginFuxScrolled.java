/*
 * Names one analytics event; the constructor hands its string and parameters unchanged to
 * AnalyticsEvent.EventName.
 */
package account;

import analytics.AnalyticsEvent;
import analytics.AnalyticsParams;

public final class LoginFuxScrolled extends AnalyticsEvent.EventName {
    public LoginFuxScrolled(String str, AnalyticsParams analyticsParams) {
        super(str, analyticsParams);
    }
}
