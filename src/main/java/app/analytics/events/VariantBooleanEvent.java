package app.analytics.events;

import kotlin.jvm.internal.Intrinsics;

/**
 * One class for five events, each carrying a single boolean. The variant picks both the event name
 * and the metadata key: 0 to 3 are mapped explicitly and any other value falls through to the call
 * script event. For example, variant 3 with true sends "VisitsLocationFetched" with "Location
 * verified": true.
 */
public final class VariantBooleanEvent extends BaseAnalyticsEvent {
    // Selects which event this instance reports.
    public final int variant;
    public final boolean enabled;

    public VariantBooleanEvent(int variant, boolean enabled) {
        this.variant = variant;
        this.enabled = enabled;
    }

    @Override
    public final void addMetadata(com.google.gson.JsonObject metadata) {
        // This switch and the one in name() must stay paired, so a new variant needs a case in
        // both.
        switch (variant) {
            case 0:
                metadata.addProperty("call_logging_enabled", enabled);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(metadata, "metadata");
                metadata.addProperty("settings_propagated", enabled);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(metadata, "metadata");
                metadata.addProperty("Discarded changes", enabled);
                return;
            case 3:
                Intrinsics.checkNotNullParameter(metadata, "metadata");
                metadata.addProperty("Location verified", enabled);
                return;
            default:
                metadata.addProperty("During Call", enabled);
        }
    }

    @Override
    public final String name() {
        switch (variant) {
            case 0:
                return "CallLoggingPreferenceChange";
            case 1:
                return "EmailVisibilitySettingsPropagated";
            case 2:
                return "NotesCanceledNoteEdit";
            case 3:
                return "VisitsLocationFetched";
            default:
                return "VoiceEnteredCallScript";
        }
    }
}
