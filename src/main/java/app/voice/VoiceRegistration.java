package app.voice;

/**
 * Registration of the voice client; ReadyStateCheck tests its status for READY.
 */
public final class VoiceRegistration {

    public enum Status {
        READY
    }
}
