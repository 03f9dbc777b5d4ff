/*
 * Analytics event name for login flow steps, with a shared LOGIN instance.
 */
package account;

import analytics.AnalyticsEvent;

public final class LoginFlowStep extends AnalyticsEvent.EventName {

    public static final LoginFlowStep LOGIN = new LoginFlowStep("login");

    public LoginFlowStep(final String name) {
        super(name);
    }
}
