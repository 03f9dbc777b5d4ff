package app.voice;

/**
 * Registration of the voice client; ReadyStateCheck tests its status for READY.
 */
public final class VoiceRegistration {

    /**
     * OFF until a push token is set, REGISTERING while the SDK registers it, READY once incoming
     * calls can arrive.
     */
    public enum Status {
        OFF,
        REGISTERING,
        READY
    }
}
