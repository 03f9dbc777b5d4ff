/*
 * Reports a Twilio voice registration failure. After the parent's error metadata it adds the error
 * code, message and explanation, but only when the throwable is a RegistrationException.
 */
package app.analytics.events;

import com.google.gson.JsonObject;
import com.twilio.voice.RegistrationException;

public final class TwilioRegistrationErrorEvent extends ErrorEvent {
    public final Throwable error;

    public TwilioRegistrationErrorEvent(Throwable error) {
        super("TwilioRegistrationError", 0, error);
        this.error = error;
    }

    @Override
    public final void addMetadata(JsonObject metadata) {
        super.addMetadata(metadata);
        Throwable error = this.error;
        // Other throwable types are still reported, carrying only the parent's metadata.
        RegistrationException registrationException = error instanceof RegistrationException ? (RegistrationException) error : null;
        if (registrationException != null) {
            metadata.addProperty("error_code", registrationException.getErrorCode());
            metadata.addProperty("message", registrationException.getMessage());
            metadata.addProperty("explanation", registrationException.getExplanation());
        }
    }
}
