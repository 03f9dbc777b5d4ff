/*
 * Notification sound modes whose ids form the suffix of notification channel ids.
 */
package app.notifications6;

public enum SoundMode {
    VOICE_INCOMING_CALLS("incoming_calls_voice"),
    VOCAL("vocal"),
    SILENT("silent");

    private final String id;

    SoundMode(String str) {
        this.id = str;
    }

    public final String getId() {
        return this.id;
    }
}
