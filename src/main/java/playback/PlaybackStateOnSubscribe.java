package playback;

import com.selratia.base.voice.recording_player.entity.RecordingPlaybackState;

import rx.Observable;
import rx.Subscriber;

/**
 * Emits each playback state the holder receives after subscription; callers replay
 * holder.lastState before it themselves.
 */
public final class PlaybackStateOnSubscribe implements Observable.OnSubscribe<RecordingPlaybackState> {
    public final PlaybackStateHolder holder;

    public PlaybackStateOnSubscribe(PlaybackStateHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void call(Subscriber<? super RecordingPlaybackState> subscriber) {
        holder.states.unsafeSubscribe(subscriber);
    }
}
