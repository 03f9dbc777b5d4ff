/*
 * Receives diagnostic messages and exceptions; ChromeCustomTabsManager logs its browser scan
 * through it.
 */
package com.zendesk.toolkit.android.signin;

public interface ErrorLogger {
    void logMessage(String tag, String message);

    void logException(Throwable throwable);
}
