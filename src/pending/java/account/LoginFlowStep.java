package account;

import analytics.Analytics;

/**
 * Analytics event name for login-flow steps, with LOGIN predefined.
 */
public final class LoginFlowStep extends Analytics.EventName {

    public static final LoginFlowStep LOGIN = new LoginFlowStep("login");

    public LoginFlowStep(final String name) {
        super(name);
    }
}
