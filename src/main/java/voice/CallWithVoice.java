package voice;

import app.voice.CallHandler;

/**
 * Places a call through the app's voice client (over the internet) instead of the phone's dialer.
 */
public interface CallWithVoice extends CallHandler {
}
