/*
 * Offers a shared instance built with the "Introduction Content" category and the "Call Logging
 * Enabled" action, which the constructor forwards to FieldError.
 */
package app.analytics.events;

import com.selratia.base.ui.things.edit.model.FieldError;

public final class CallLoggingEnabledEvent extends FieldError {
    public static final CallLoggingEnabledEvent INSTANCE = new CallLoggingEnabledEvent("Introduction Content", "Call Logging Enabled");

    public CallLoggingEnabledEvent(String category, String action) {
        super(category, action);
    }
}
