/*
 * Lists the origins a call can have, each carrying a fixed string returned by getValue; entries
 * holds the constants as a Kotlin EnumEntries list.
 */
package app.calllog;

public enum CallSource {

    ANDROID_TWILIO_PHONE("android/twilio:phone"),
    ANDROID_TWILIO_TABLET("android/twilio:tablet"),
    ANDROID_GSM("android/gsm"),
    ANDROID_MANUAL("android/manual");

    private final String value;

    CallSource(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
