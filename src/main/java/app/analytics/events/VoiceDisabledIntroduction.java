/*
 * Provides one shared VOICE_DISABLED instance, built by passing a fixed category and action to the
 * FieldError constructor. The class adds no behaviour of its own.
 */
package app.analytics.events;

import com.selratia.base.ui.things.edit.model.FieldError;

public final class VoiceDisabledIntroduction extends FieldError {
    public static final VoiceDisabledIntroduction VOICE_DISABLED = new VoiceDisabledIntroduction("Introduction Content", "Voice Disabled");

    public VoiceDisabledIntroduction(String category, String action) {
        super(category, action);
    }
}
