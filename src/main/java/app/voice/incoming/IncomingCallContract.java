package app.voice.incoming;

/**
 * The incoming call screen's presenter, as the screen's MVP module binds it.
 */
public interface IncomingCallContract {
}
