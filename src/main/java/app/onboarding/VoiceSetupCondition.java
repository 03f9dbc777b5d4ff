/*
 * Decides whether voice setup is still required.
 */
package app.onboarding;

public interface VoiceSetupCondition {
    boolean isRequired();
}
