package playback;

import com.selratia.base.voice.recording_player.entity.RecordingPlaybackState;

import rx.subjects.PublishSubject;

/**
 * Holds the recording player's playback state for the whole app: the last state, which a new
 * observer shows first, and the stream of the states that follow it (see PlaybackStateOnSubscribe),
 * received from the player service's local broadcasts.
 */
public final class PlaybackStateHolder extends android.content.BroadcastReceiver {
    public RecordingPlaybackState lastState;
    public final PublishSubject<RecordingPlaybackState> states = PublishSubject.create();

    /**
     * Records a new playback state and passes it to the current observers.
     */
    public final void setState(RecordingPlaybackState state) {
        lastState = state;
        states.onNext(state);
    }

    /**
     * A state that the player service broadcast (AudioPlayer.updateState).
     */
    @Override
    public final void onReceive(android.content.Context context, android.content.Intent intent) {
        setState((RecordingPlaybackState) intent.getParcelableExtra("RecordingPlaybackState"));
    }
}
