/*
 * Binds the playback views of CallRecordingViewController and wires its play/pause button. The
 * constructor sets the progress bar, the button, the time and duration texts and the spinner, and
 * registers a TogglePlayPauseListener on the button. unbind clears the fields, removes that
 * listener and drops the button reference; a second unbind throws.
 */
package com.selratia.base.ui.voice;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selratia.base.R;

import butterknife.internal.Utils;

public class CallRecordingViewController_ViewBinding implements Unbinder {
    public CallRecordingViewController target;
    /**
     * Keeps the play/pause button so unbind can remove the listener set on it.
     */
    public View view;

    public CallRecordingViewController_ViewBinding(final CallRecordingViewController callRecordingViewController, View view) {
        this.target = callRecordingViewController;
        callRecordingViewController.mProgressBar = Utils.findRequiredViewAsType(view, R.id.playback_progress, "field 'mProgressBar'", SeekBar.class);
        // The message names both the field and the method, so a missing view reports both.
        View playPauseButton = Utils.findRequiredView(view, R.id.play_pause_button, "field 'mPlayPauseButton' and method 'togglePlayPause'");
        callRecordingViewController.mPlayPauseButton = Utils.castView(playPauseButton, R.id.play_pause_button, "field 'mPlayPauseButton'", ImageView.class);
        this.view = playPauseButton;
        // The listener holds the controller, so the button keeps it reachable until unbind removes
        // the listener.
        playPauseButton.setOnClickListener(new TogglePlayPauseListener(callRecordingViewController));
        callRecordingViewController.mProgressText = Utils.castView(Utils.findRequiredView(view, R.id.playback_time, "field 'mProgressText'"), R.id.playback_time, "field 'mProgressText'", TextView.class);
        callRecordingViewController.mDurationText = Utils.castView(Utils.findRequiredView(view, R.id.playback_duration, "field 'mDurationText'"), R.id.playback_duration, "field 'mDurationText'", TextView.class);
        callRecordingViewController.mLoadingSpinner = Utils.findRequiredView(view, R.id.loading_spinner, "field 'mLoadingSpinner'");
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        CallRecordingViewController callRecordingViewController = this.target;
        if (callRecordingViewController != null) {
            this.target = null;
            callRecordingViewController.mProgressBar = null;
            callRecordingViewController.mPlayPauseButton = null;
            callRecordingViewController.mProgressText = null;
            callRecordingViewController.mDurationText = null;
            callRecordingViewController.mLoadingSpinner = null;
            // Without this, taps after unbind would still reach the controller, whose view fields
            // are now null.
            this.view.setOnClickListener(null);
            this.view = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
