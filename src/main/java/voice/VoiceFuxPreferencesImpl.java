/*
 * Implements the empty voice preferences interface without adding any behaviour.
 */
package voice;

public final class VoiceFuxPreferencesImpl implements VoiceFuxPreferences {
}
