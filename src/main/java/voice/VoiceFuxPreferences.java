/*
 * Declares an empty interface for voice preferences, with no members.
 */
package voice;

public interface VoiceFuxPreferences {
}
