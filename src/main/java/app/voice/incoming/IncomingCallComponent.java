package app.voice.incoming;

/**
 * The incoming call screen's model, as the screen's MVP module binds it.
 */
public interface IncomingCallComponent {
}
