package voice;

import app.voice.VoiceClient;
import app.voice.VoiceTokenProvider;

/**
 * The voice client of the signed-in session with the provider of its access tokens; ending the
 * session destroys the client and stops the token stream.
 */
public final class VoiceSession {

    public final VoiceClient recognizer;
    public final VoiceTokenProvider controller;

    public VoiceSession(VoiceClient recognizer, VoiceTokenProvider controller) {
        this.recognizer = recognizer;
        this.controller = controller;
    }
}
