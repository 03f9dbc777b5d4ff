package voice;

import app.voice.VoiceClient;
import com.selratia.base.voice2.Callable;

/**
 * Starts voice calls: each call to a callable is a new outgoing call of the voice client, which
 * hands it to the observers of its calls.
 */
public final class VoiceManager implements CallWithVoice {

    public final VoiceClient voiceClient;

    public VoiceManager(VoiceClient voiceClient) {
        this.voiceClient = voiceClient;
    }

    @Override
    public final void onCall(Callable callable) {
        voiceClient.createCall(callable);
    }
}
