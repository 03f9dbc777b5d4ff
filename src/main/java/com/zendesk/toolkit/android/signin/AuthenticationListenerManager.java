/*
 * Decides when login and logout events reach their listeners, driven by the lifecycle callbacks of
 * the ApplicationLifecycleNotifier it registers with. Events are dropped when no activity exists
 * and delivered at once in the foreground. In the background they are kept as pending flags and
 * fire on the next return to the foreground. A pending logout cancels any pending login, and only
 * the latest logout's account and revoke flag are kept.
 */
package com.zendesk.toolkit.android.signin;

import com.zendesk.logger.Logger;

class AuthenticationListenerManager implements ApplicationLifecycleNotifier.LifecycleListener {
    private static final String TAG = "AuthenticationListenerManager";

    // Used to know when to fire login\logout event if there is no activity available.
    private boolean hasActivitiesRunning;
    /**
     * Starts true and becomes false only when the notifier first reports the foreground.
     */
    private boolean isApplicationInBackground;

    private boolean hasDelayedLogout;
    /**
     * Holds the account and revoke flag of the latest pending logout; each new background logout
     * overwrites them.
     */
    private boolean delayedLogoutHasTokenRevoked;
    private ZendeskAccount accountForDelayedAccount;

    private boolean hasDelayedLogin;

    private LoginListener loginListener;
    private LogoutListener logoutListener;

    /**
     * Becomes the notifier's only lifecycle listener, replacing any earlier one. Events that
     * arrive before the first activity is created are dropped.
     */
    public AuthenticationListenerManager(ApplicationLifecycleNotifier lifecycleNotifier) {
        if (lifecycleNotifier == null) {
            throw new IllegalArgumentException("ApplicationLifecycleNotifier cannot be null");
        }

        lifecycleNotifier.setLifecycleListener(this);

        isApplicationInBackground = true;
        hasActivitiesRunning = false;
    }

    private void triggerDelayedListeners() {
        // A pending logout came before any pending login (a later logout clears the login), so
        // it fires first and both are delivered in order.
        if (hasDelayedLogout) {
            Logger.d(TAG, "Notify delayed logout");
            hasDelayedLogout = false;

            if (logoutListener != null) {
                logoutListener.onLogout(accountForDelayedAccount, delayedLogoutHasTokenRevoked);
            }
        }
        if (hasDelayedLogin) {
            Logger.d(TAG, "Notify delayed login");
            hasDelayedLogin = false;

            // The pending flag is already cleared, so a queued login with no listener is dropped,
            // and so is a queued logout.
            if (loginListener == null) {
                return;
            }

            loginListener.onLogin();
        }
    }

    /**
     * Example: with an activity created but none started, this only sets hasDelayedLogin, and the
     * next onApplicationInForeground delivers it.
     */
    public void notifyLogin() {
        if (!hasActivitiesRunning) {
            Logger.d(TAG, "Does not notify login, application has no activity created");
            return;
        }

        if (isApplicationInBackground) {
            Logger.d(TAG, "Application is in background, deliver login notification later");
            hasDelayedLogin = true;
        } else {
            Logger.d(TAG, "Notify login");
            loginListener.onLogin();
        }
    }

    public void notifyLogout(ZendeskAccount account, boolean hasTokenRevoked) {
        if (!hasActivitiesRunning) {
            Logger.d(TAG, "Does not notify logout, application has no activity created");
            return;
        }

        if (isApplicationInBackground) {
            Logger.d(TAG, "Application is in background, deliver logout notification later");
            hasDelayedLogout = true;
            // A login queued earlier in the same background period is not delivered after this
            // logout.
            hasDelayedLogin = false;
            delayedLogoutHasTokenRevoked = hasTokenRevoked;
            accountForDelayedAccount = account;
        } else {
            Logger.d(TAG, "Notify logout");
            logoutListener.onLogout(account, hasTokenRevoked);
        }
    }

    @Override
    public void onApplicationInBackground() {
        isApplicationInBackground = true;
    }

    /**
     * The notifier calls this once per move from background to foreground, so each pending event
     * fires once.
     */
    @Override
    public void onApplicationInForeground() {
        isApplicationInBackground = false;
        triggerDelayedListeners();
    }

    @Override
    public void onFirstActivityCreated() {
        hasActivitiesRunning = true;
    }

    /**
     * Pending flags survive this call and fire on the next foreground, once an activity starts
     * again.
     */
    @Override
    public void onLastActivityDestroyed() {
        hasActivitiesRunning = false;
    }


    public void setLoginListener(LoginListener loginListener) {
        this.loginListener = loginListener;
    }

    public void setLogoutListener(LogoutListener logoutListener) {
        this.logoutListener = logoutListener;
    }
}
