/*
 * Provides one shared VOICE_ENABLED instance, built by passing a fixed category and action to the
 * FieldError constructor. The class adds no behaviour of its own.
 */
package app.analytics.events;

import com.selratia.base.ui.things.edit.model.FieldError;

public final class VoiceEnabledIntroduction extends FieldError {
    public static final VoiceEnabledIntroduction VOICE_ENABLED = new VoiceEnabledIntroduction("Introduction Content", "Voice Enabled");

    public VoiceEnabledIntroduction(String category, String action) {
        super(category, action);
    }
}
