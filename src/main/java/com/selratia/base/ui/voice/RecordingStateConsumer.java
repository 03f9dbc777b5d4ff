/*
 * Applies recording playback updates to a CallRecordingViewController. map returns true only when
 * the update's recording has the same entity URI as the controller's recording. call turns the
 * playback state into the controller's paused, playing and preparing flags, the play/pause button,
 * the spinner and the progress bar. Error, stop, pre-seek and finish states rebind the recording
 * instead, and finish also sends a stop intent to the player service. Both progress values are
 * written after every supported state.
 */
package com.selratia.base.ui.voice;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import rx.functions.Action1;
import callbacks.Mapper;
import com.selratia.base.voice.recording_player.entity.RecordingPlaybackState;
import com.selratia.base.voice.recording_player.service.RecordingPlayerService;

public final class RecordingStateConsumer implements Action1, Mapper {
    public final CallRecordingViewController controller;

    public RecordingStateConsumer(CallRecordingViewController callRecordingViewController) {
        this.controller = callRecordingViewController;
    }

    @Override
    public final void call(Object obj) {
        RecordingPlaybackState recordingPlaybackState = (RecordingPlaybackState) obj;
        CallRecordingViewController callRecordingViewController = this.controller;
        callRecordingViewController.getClass();
        RecordingPlaybackState.State state = recordingPlaybackState.getState();
        switch (state) {
            // While preparing, the button is disabled and hidden behind the spinner, so it cannot
            // be tapped until preparation ends.
            case PREPARING:
                callRecordingViewController.paused = false;
                callRecordingViewController.playing = false;
                callRecordingViewController.preparing = true;
                callRecordingViewController.mPlayPauseButton.setEnabled(false);
                callRecordingViewController.mLoadingSpinner.setVisibility(View.VISIBLE);
                callRecordingViewController.mPlayPauseButton.setVisibility(View.GONE);
                break;
            case PLAYING:
                callRecordingViewController.paused = false;
                callRecordingViewController.playing = true;
                callRecordingViewController.preparing = false;
                callRecordingViewController.mPlayPauseButton.setEnabled(true);
                callRecordingViewController.mLoadingSpinner.setVisibility(View.GONE);
                callRecordingViewController.mPlayPauseButton.setVisibility(View.VISIBLE);
                // Playing shows the pause icon and paused shows the play icon, so the button
                // offers the opposite of the current state.
                callRecordingViewController.mPlayPauseButton.setImageResource(callRecordingViewController.pauseIconRes);
                break;
            // Losing audio focus is shown exactly like a pause.
            case INTERRUPTED_LOST_FOCUS:
            case PAUSED:
                callRecordingViewController.paused = true;
                callRecordingViewController.playing = false;
                callRecordingViewController.preparing = false;
                callRecordingViewController.mPlayPauseButton.setEnabled(true);
                callRecordingViewController.mLoadingSpinner.setVisibility(View.GONE);
                callRecordingViewController.mPlayPauseButton.setVisibility(View.VISIBLE);
                callRecordingViewController.mPlayPauseButton.setImageResource(callRecordingViewController.playIconRes);
                break;
            case ERROR:
            case ERROR_AUDIO_FOCUS_NOT_GRANTED:
            case PRE_SEEKED:
            case STOPPED:
                // These states reset the view by rebinding the current recording rather than
                // setting the flags here.
                callRecordingViewController.bindRecording(callRecordingViewController.callRecording);
                break;
            case FINISHED: {
                callRecordingViewController.bindRecording(callRecordingViewController.callRecording);
                // Playback is over, so the player service is told to stop.
                Context context = callRecordingViewController.serviceLauncher.context;
                // The stop request is an explicit intent with a fixed action string, aimed at
                // RecordingPlayerService by class.
                Intent intent = new Intent("RecordingPlayerService.STOP");
                intent.setClass(context, RecordingPlayerService.class);
                context.startService(intent);
                break;
            }
            default:
                // Any state not listed above throws, so each new playback state must get a case
                // here.
                throw new IllegalStateException(state + " is not supported by this controller");
        }
        int bufferProgress = recordingPlaybackState.getBufferProgress();
        // Buffer progress is a percentage of the duration. For example, duration 200 and buffer 40
        // give 200*40/100 = 80. Multiplying before dividing keeps integer division from dropping
        // it to 0, and a null duration would throw on unboxing.
        callRecordingViewController.mProgressBar.setSecondaryProgress((callRecordingViewController.duration.intValue() * bufferProgress) / 100);
        int seekProgress = recordingPlaybackState.getSeekProgress();
        // Seek progress is written without scaling, unlike buffer progress.
        callRecordingViewController.mProgressBar.setProgress(seekProgress);
    }

    @Override
    public final Object map(Object obj) {
        RecordingPlaybackState recordingPlaybackState = (RecordingPlaybackState) obj;
        // Updates are matched to this controller only by equal entity URIs, so updates for other
        // recordings give false.
        return Boolean.valueOf(recordingPlaybackState.getCallRecording().getEntityUri().equals(this.controller.callRecording.getEntityUri()));
    }
}
