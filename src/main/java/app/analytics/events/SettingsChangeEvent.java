/*
 * Three event shapes are selected by constructor through kind: 0 is a voice_enabled settings
 * change, 1 a sync start named SYNC_STARTED with its type and JSON metadata, and 2 an event named
 * after an enum constant, tagged with an optional call id. The meaning of key and value changes
 * with kind, so addMetadata and name() cast them according to it.
 */
package app.analytics.events;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import optional.Optional;

import app.voice.CallQueue;
import app.voice.VoiceCall;

public final class SettingsChangeEvent extends BaseAnalyticsEvent {

    public final int kind;
    public final String key;
    public final Object value;

    /**
     * Takes the uuid from the state of the queued voice call if one is present, otherwise null,
     * which leaves call_id out.
     */
    public static SettingsChangeEvent create(NamedEvent namedEvent, CallQueue callQueue) {
        final Optional<VoiceCall> stateSource = callQueue.voiceCallOptional;
        return new SettingsChangeEvent(namedEvent, stateSource.isPresent() ? stateSource.get().state.uuid : null);
    }

    public SettingsChangeEvent(final Object vassalEnabled) {
        super();
        this.kind = 0;
        this.key = "voice_enabled";
        this.value = vassalEnabled;
    }

    public SettingsChangeEvent(String str, JsonElement startMetadata) {
        super();
        this.kind = 1;
        this.key = str;
        this.value = startMetadata;
    }

    public SettingsChangeEvent(NamedEvent namedEvent, String str) {
        super();
        this.kind = 2;
        // Casting here means a NamedEvent that is not an enum fails at construction with
        // ClassCastException rather than later in name().
        this.value = (Enum) namedEvent;
        this.key = str;
    }

    @Override
    public final void addMetadata(final JsonObject metadata) {
        switch (kind) {
            case 0:
                metadata.addProperty("settings_key", this.key);
                Object obj = this.value;
                // A null value is written as JSON null; any other value goes through toString, so
                // Boolean.TRUE gives "true".
                metadata.addProperty("settings_value", obj == null ? null : obj.toString());
                return;
            case 1:
                metadata.addProperty("start_type", this.key);
                metadata.add("start_metadata", (JsonElement) this.value);
                return;
            case 2:
                String str = this.key;
                if (str != null) {
                    metadata.addProperty("call_id", str);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final String name() {
        switch (kind) {
            case 0:
                return "settings_change";
            case 1:
                return "SYNC_STARTED";
            default:
                // Kind 2 is named after the enum constant, so a constant CALL_ENDED would give
                // "CALL_ENDED".
                return ((Enum) this.value).name();
        }
    }
}
