/*
 * Plays call recordings through one MediaPlayer and publishes every change of playback state as a
 * local broadcast. Player callbacks, audio-focus changes and the pause, stop and requestAudioFocus
 * calls each build a new RecordingPlaybackState, mostly derived from the current one. Each new
 * state goes to updateState, which stores it and broadcasts it. A 250 ms timer started in
 * onPrepared publishes the position while playing; pause, stop, completion and error stop that
 * timer and give up audio focus. Handlers that call a with method on playbackState need a state to
 * have been published first; only requestAudioFocus checks for null.
 */
package app.voice.playback;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;
import android.util.Pair;

import com.selratia.base.voice.recording_player.entity.CallRecording;
import com.selratia.base.voice.recording_player.entity.RecordingPlaybackState;
import com.google.common.collect.ImmutableMap;

import java.util.concurrent.TimeUnit;

import app.analytics.GatheringReporter;
import app.analytics.events.AnalyticsEvent;
import app.analytics.events.ErrorReport;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import rx.internal.operators.OnSubscribeTimerPeriodically;
import rx.internal.util.RxRingBuffer;

public final class AudioPlayer
implements MediaPlayer.OnBufferingUpdateListener,
MediaPlayer.OnCompletionListener,
MediaPlayer.OnErrorListener,
MediaPlayer.OnPreparedListener,
MediaPlayer.OnSeekCompleteListener,
AudioManager.OnAudioFocusChangeListener {
    public final AudioManager audioManager;
    /**
     * Recording whose states are published; within this class only stop writes it, clearing it to
     * null.
     */
    public CallRecording currentRecording;
    public final MediaPlayer player;
    /**
     * Recording and position in milliseconds to seek to once the player is prepared; it is kept
     * until a prepare for the same call applies it.
     */
    public Pair<CallRecording, Integer> pendingSeek;
    /**
     * Last state passed to updateState; null until the first one.
     */
    public RecordingPlaybackState playbackState;
    public final LocalBroadcastManager broadcaster;
    /**
     * Timer subscription; null until startProgressUpdates first runs.
     */
    public Subscription progressSubscription;
    public final GatheringReporter interactions;

    public AudioPlayer(MediaPlayer mediaPlayer, AudioManager audioManager, GatheringReporter gatheringReporter, LocalBroadcastManager broadcaster) {
        this.player = mediaPlayer;
        this.audioManager = audioManager;
        this.interactions = gatheringReporter;
        this.broadcaster = broadcaster;
    }

    public final void publishSeekProgress() {
        try {
            // getCurrentPosition can throw IllegalStateException when the player is not in a
            // usable state; the tick is then logged and dropped, leaving the last published state.
            int currentPosition = this.player.getCurrentPosition();
            this.updateState(this.playbackState.withSeekProgress(currentPosition));
        } catch (IllegalStateException illegalStateException) {
            Log.e("AudioPlayer", Log.getStackTraceString(illegalStateException));
        }
    }

    // Publishes the playback position every 250 ms on the main thread.
    public final void startProgressUpdates() {
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        rx.Scheduler schedulers = Schedulers.computation();
        // The first tick fires 250 ms after subscribing, on the computation scheduler. Ticks the
        // main thread cannot take yet are dropped. Each delivered tick calls publishSeekProgress
        // through DelegatingAdapter kind 0.
        this.progressSubscription = Observable.create(new OnSubscribeTimerPeriodically(250L, 250L, timeUnit, schedulers))
                .lift(rx.internal.operators.OperatorOnBackpressureDrop.instance())
                .observeOn(AndroidSchedulers.mainThread(), RxRingBuffer.SIZE)
                .subscribe(new DelegatingAdapter(0, this));
    }

    public final void stopProgressUpdates() {
        Subscription rxSubscription = this.progressSubscription;
        // The null and isUnsubscribed checks let this run before any timer exists or after the
        // timer was already stopped.
        if (rxSubscription != null && !rxSubscription.isUnsubscribed()) {
            this.progressSubscription.unsubscribe();
        }
    }

    public final void updateState(RecordingPlaybackState stateBuilder) {
        RecordingPlaybackState recordingPlaybackState = stateBuilder;
        // The field is set before the broadcast so the next handler derives its state from the one
        // just sent.
        this.playbackState = stateBuilder;
        Intent intent = recordingPlaybackState.toIntent();
        // Receivers filter on this action; the state itself travels in the intent built by
        // toIntent.
        intent.setAction("com.selratia.base.voice.recording.PLAYER_STATE_UPDATE");
        this.broadcaster.sendBroadcast(intent);
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        GatheringReporter interactions = this.interactions;
        MediaPlayer mediaPlayer = this.player;
        // -3: transient loss that allows ducking, -2/-1: transient or permanent loss, 1: focus regained
        if (focusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
            // A duck lowers the volume to 10% only while playing, but is tracked either way. A
            // transient or permanent loss pauses a playing player and publishes
            // INTERRUPTED_LOST_FOCUS. Regaining focus only restores full volume and does not
            // resume a paused player. Any other value is ignored.
            if (focusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT && focusChange != AudioManager.AUDIOFOCUS_LOSS) {
                if (focusChange == AudioManager.AUDIOFOCUS_GAIN && mediaPlayer.isPlaying()) {
                    mediaPlayer.setVolume(1.0f, 1.0f);
                }
            } else {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    this.updateState(this.playbackState.withState(RecordingPlaybackState.State.INTERRUPTED_LOST_FOCUS));
                }
                interactions.trackEvent(AnalyticsEvent.Action.AUDIO_FOCUS_LOSS);
            }
        } else {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.setVolume(0.1f, 0.1f);
            }
            interactions.trackEvent(AnalyticsEvent.Action.AUDIO_FOCUS_LOSS_CAN_DUCK);
        }
    }

    @Override
    public final void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        // Only a rise is published: with 40 stored, callbacks of 35 and then 60 publish one state,
        // at 60.
        int bufferProgress = this.playbackState.getBufferProgress();
        if (percent > bufferProgress) {
            RecordingPlaybackState recordingPlaybackState = this.playbackState.withBufferProgress(percent);
            this.updateState(recordingPlaybackState);
        }
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // The timer stops before FINISHED is published so no later tick republishes a position
        // over it.
        this.stopProgressUpdates();
        this.audioManager.abandonAudioFocus(this);
        this.updateState(new RecordingPlaybackState(this.currentRecording, RecordingPlaybackState.State.FINISHED, 0, 0));
        this.interactions.trackEvent(AnalyticsEvent.Action.COMPLETE);
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // The player's what and extra codes go into the report so the failures can be told apart.
        ErrorReport errorReport = new ErrorReport(ErrorReport.Type.CALL_RECORDING_MEDIA_PLAYER_ERROR,
                ImmutableMap.of("what", Integer.valueOf(what), "extra", Integer.valueOf(extra)), null);
        this.interactions.buildIssueReport(errorReport);
        this.stopProgressUpdates();
        this.audioManager.abandonAudioFocus(this);
        this.updateState(new RecordingPlaybackState(this.currentRecording, RecordingPlaybackState.State.ERROR, 0, 0));
        // Returning true tells MediaPlayer the error was handled, so onCompletion is not called as
        // well.
        return true;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        Pair<CallRecording, Integer> pendingSeek = this.pendingSeek;
        if (pendingSeek != null) {
            CallRecording recording = this.currentRecording;
            // The seek applies only when the prepared recording belongs to the same call as the
            // pending one; otherwise pendingSeek stays set for a later prepare.
            if (recording != null && recording.isRelatedToTheSameCallAs(pendingSeek.first)) {
                mediaPlayer.seekTo(this.pendingSeek.second.intValue());
                // The seek position is published before PLAYING, so the PLAYING state carries it.
                RecordingPlaybackState recordingPlaybackState = this.playbackState.withSeekProgress(this.pendingSeek.second.intValue());
                this.updateState(recordingPlaybackState);
                this.pendingSeek = null;
            }
        }
        // Playback starts after any seek; then PLAYING is published and the timer is started.
        mediaPlayer.start();
        this.updateState(this.playbackState.withState(RecordingPlaybackState.State.PLAYING));
        this.startProgressUpdates();
    }

    @Override
    public final void onSeekComplete(MediaPlayer mediaPlayer) {
        this.publishSeekProgress();
    }

    public final void pause() {
        MediaPlayer mediaPlayer = this.player;
        // A player that is not playing is not paused, but PAUSED is still published and tracked.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        this.stopProgressUpdates();
        this.audioManager.abandonAudioFocus(this);
        RecordingPlaybackState stateBuilder = this.playbackState.withState(RecordingPlaybackState.State.PAUSED);
        this.updateState(stateBuilder);
        this.interactions.trackEvent(AnalyticsEvent.Action.PAUSE);
    }

    public final boolean requestAudioFocus() {
        // Asks for lasting focus on the music stream. A denial publishes
        // ERROR_AUDIO_FOCUS_NOT_GRANTED, building a fresh zero-progress state when none exists
        // yet, and returns false.
        if (this.audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            RecordingPlaybackState playbackState = this.playbackState;
            this.updateState(playbackState != null
                    ? playbackState.withState(RecordingPlaybackState.State.ERROR_AUDIO_FOCUS_NOT_GRANTED)
                    : new RecordingPlaybackState(this.currentRecording, RecordingPlaybackState.State.ERROR_AUDIO_FOCUS_NOT_GRANTED, 0, 0));
            return false;
        }
        return true;
    }

    public final void stop() {
        MediaPlayer mediaPlayer = this.player;
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        this.stopProgressUpdates();
        this.audioManager.abandonAudioFocus(this);
        CallRecording recording = this.currentRecording;
        // STOPPED and the STOP event are sent only when a recording is set; since the recording is
        // cleared afterwards, a second stop publishes nothing.
        if (recording != null) {
            this.updateState(new RecordingPlaybackState(recording, RecordingPlaybackState.State.STOPPED, 0, 0));
            this.interactions.trackEvent(AnalyticsEvent.Action.STOP);
        }
        this.currentRecording = null;
    }
}
