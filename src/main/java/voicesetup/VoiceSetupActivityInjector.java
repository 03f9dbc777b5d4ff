/*
 * Declares an empty injector interface for the voice setup activity.
 */
package voicesetup;

public interface VoiceSetupActivityInjector {
}
