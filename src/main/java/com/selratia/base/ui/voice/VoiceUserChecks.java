package com.selratia.base.ui.voice;

import kotlin.jvm.functions.Function1;
import com.selratia.base.api.model.VoicePreference;
import com.selratia.base.util.CachedValues;

public final class VoiceUserChecks {

    public static VoicePreference currentUser() {
        return CachedValues.firstTrackingRecord.get().orNull();
    }

    /**
     * Null preferences count as not matching, so callers need no null check.
     */
    public static boolean matchesUser(VoicePreference voicePreference, Function1 predicate) {
        if (voicePreference != null) {
            return ((Boolean) predicate.invoke(voicePreference)).booleanValue();
        }
        return false;
    }

    public static boolean isCallActionsEnabled() {
        return matchesUser(currentUser(), CallFlagPredicate.NOT_BLOCKED_GSM_INTEGRATION);
    }

    public static boolean isCallScriptsEnabled() {
        return matchesUser(currentUser(), CallFlagPredicate.TEXTING_ENABLED);
    }

    /**
     * Calling through the app is on for the current user when the user's voice provider is Twilio
     * (the test TwilioCheck makes); a user with no voice preferences has it off.
     */
    public boolean isVoiceEnabled() {
        VoicePreference voicePreference = currentUser();
        return voicePreference != null && VoicePreference.VoiceProvider.TWILIO.getName().equals(voicePreference.voiceProvider);
    }
}
