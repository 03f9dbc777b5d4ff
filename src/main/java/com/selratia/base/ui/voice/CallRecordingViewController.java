package com.selratia.base.ui.voice;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selratia.base.BaseApplication;
import com.selratia.base.R;
import com.selratia.base.voice.recording_player.entity.CallRecording;
import com.selratia.base.voice.recording_player.entity.RecordingPlaybackState;
import com.selratia.base.voice.recording_player.service.RecordingPlayerServiceLauncher;

import org.joda.time.Period;

import playback.PlaybackStateHolder;
import playback.PlaybackStateOnSubscribe;

import rx.Subscription;

/**
 * Drives the call recording player views: play/pause and seeking go to RecordingPlayerService
 * through the service launcher, and playback states come back through RecordingStateConsumer.
 */
public final class CallRecordingViewController {

    /**
     * Icon set for the background the player sits on.
     */
    public enum Theme {
        DARK(R.drawable.ic_material_play_inverse, R.drawable.ic_material_pause_inverse);

        public final int playIconRes;
        public final int pauseIconRes;

        Theme(int playIconRes, int pauseIconRes) {
            this.playIconRes = playIconRes;
            this.pauseIconRes = pauseIconRes;
        }
    }

    public SeekBar mProgressBar;
    public ImageView mPlayPauseButton;
    public TextView mProgressText;
    public TextView mDurationText;
    public View mLoadingSpinner;

    public final int playIconRes;
    public final int pauseIconRes;

    public RecordingPlayerServiceLauncher serviceLauncher;
    public PlaybackStateHolder playbackStateHolder;

    public CallRecording callRecording;
    /**
     * The recording's length in milliseconds, the unit of the player's seek and buffer progress.
     */
    public Integer duration = 0;
    public boolean playing;
    public boolean paused;
    public boolean preparing;
    public Subscription playbackSubscription;

    public CallRecordingViewController(View view, Theme theme) {
        BaseApplication.instance.appComponent.injectIntoCallRecording(this);
        this.playIconRes = theme.playIconRes;
        this.pauseIconRes = theme.pauseIconRes;
        new CallRecordingViewController_ViewBinding(this, view);
        mProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mProgressText.setText(formatTime(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Only a position the user picked is sent; progress set from playback states is not.
                if (callRecording != null) {
                    serviceLauncher.seek(callRecording, seekBar.getProgress());
                }
            }
        });
    }

    /**
     * Takes a loaded recording and shows it as stopped, at its start.
     */
    public final void bind(CallRecording recording) {
        bindRecording(recording);
        mProgressBar.setProgress(0);
        mProgressBar.setSecondaryProgress(0);
        // From here on the player follows the service's states of this recording, the last one first (the
        // screens' onStart subscribes again after a restart).
        if (playbackSubscription == null) {
            RecordingStateConsumer consumer = new RecordingStateConsumer(this);
            RecordingPlaybackState last = playbackStateHolder.lastState;
            playbackSubscription = rx.Observable.concat(last != null ? rx.Observable.just(last) : rx.Observable.<RecordingPlaybackState>empty(),
                    rx.Observable.create(new PlaybackStateOnSubscribe(playbackStateHolder))).filter(state -> (Boolean) consumer.map(state)).subscribe(consumer);
        }
    }

    /**
     * Shows the recording in the stopped state: the play icon, no spinner, and its full length.
     */
    public final void bindRecording(CallRecording recording) {
        this.callRecording = recording;
        Long seconds = recording.phoneCall.duration;
        this.duration = seconds == null ? 0 : (int) (seconds.longValue() * 1000);
        playing = false;
        paused = false;
        preparing = false;
        mProgressBar.setMax(duration.intValue());
        mDurationText.setText(formatTime(duration.intValue()));
        mLoadingSpinner.setVisibility(View.GONE);
        mPlayPauseButton.setVisibility(View.VISIBLE);
        mPlayPauseButton.setEnabled(true);
        mPlayPauseButton.setImageResource(playIconRes);
    }

    public final void show(CallRecording recording) {
        bindRecording(recording);
    }

    /**
     * A hidden player does not keep playing.
     */
    public final void hide() {
        if (playing) {
            serviceLauncher.pause();
        }
    }

    public final void togglePlayPause() {
        if (callRecording == null || preparing) {
            return;
        }
        if (playing) {
            serviceLauncher.pause();
        } else if (paused) {
            serviceLauncher.resume();
        } else {
            serviceLauncher.start(callRecording);
        }
    }

    /**
     * Stops this screen's playback and drops the playback subscription.
     */
    public final void release() {
        if (playbackSubscription != null && !playbackSubscription.isUnsubscribed()) {
            playbackSubscription.unsubscribe();
        }
        playbackSubscription = null;
        if (playing || paused || preparing) {
            serviceLauncher.stop();
        }
    }

    private static String formatTime(int millis) {
        return CallDurationFormatter.durationFormatter.print(new Period(millis / 1000 * 1000L));
    }
}
