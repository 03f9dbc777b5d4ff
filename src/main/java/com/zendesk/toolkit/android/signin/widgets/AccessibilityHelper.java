package com.zendesk.toolkit.android.signin.widgets;

import android.content.Context;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import com.zendesk.util.StringUtils;

/**
 * Helper class to read text messages if TalkBack or similar accessibility services are enabled.
 */
public final class AccessibilityHelper {

    private AccessibilityHelper() {
    }

    /**
     * Returns null when there is no context, so every caller must null-check the result before
     * use.
     */
    private static AccessibilityManager getAccessibilityManager(Context context) {
        if (context == null) {
            return null;
        }

        return (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    /**
     * Gets a value indicating whether the accessibility is enabled by the user.
     *
     * @param context Current {@link Context}
     * @return True if there are accessibility services supported.
     */
    public static boolean isEnabled(Context context) {
        if (context == null) {
            return false;
        }

        AccessibilityManager accessibilityManager = getAccessibilityManager(context);

        if (accessibilityManager == null || !accessibilityManager.isEnabled()) {
            return false;
        }

        return true;
    }

    /**
     * Sends the message as a TYPE_ANNOUNCEMENT event so an enabled accessibility service reads it
     * aloud; does nothing on null context, empty message or disabled accessibility.
     */
    public static void readMessage(Context context, String message) {
        if (context == null || StringUtils.isEmpty(message)) {
            return;
        }

        if (!isEnabled(context)) {
            return;
        }

        // Not null here, because isEnabled above already returned false for a missing manager.
        AccessibilityManager manager = getAccessibilityManager(context);
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT);
        event.getText().add(message);
        manager.sendAccessibilityEvent(event);
    }
}
