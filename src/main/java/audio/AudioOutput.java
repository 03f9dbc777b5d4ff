/*
 * Three audio output routes: phone, loudspeaker and SCO audio.
 */
package audio;

public enum AudioOutput {
    PHONE,
    LOUDSPEAKER,
    SCO_AUDIO
}
