/*
 * Offers a shared instance built with the "Introduction Content" category and the "Call Logging
 * Disabled" action, which the constructor forwards to FieldError.
 */
package app.analytics.events;

import com.selratia.base.ui.things.edit.model.FieldError;

public final class CallLoggingDisabledEvent extends FieldError {
    public static final CallLoggingDisabledEvent INSTANCE = new CallLoggingDisabledEvent("Introduction Content", "Call Logging Disabled");

    public CallLoggingDisabledEvent(String category, String action) {
        super(category, action);
    }
}
