package com.selratia.base.ui.voice;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selratia.base.R;

import viewbinding.ViewBindingUtils;

/**
 * Binds five views and the play/pause click handler.
 */
public class CallRecordingViewController_ViewBinding implements Unbinder {
    public CallRecordingViewController target;
    public View view;

    public CallRecordingViewController_ViewBinding(final CallRecordingViewController callRecordingViewController, View view) {
        this.target = callRecordingViewController;
        callRecordingViewController.mProgressBar = ViewBindingUtils.findRequiredViewAsType(view, R.id.playback_progress, "field 'mProgressBar'", SeekBar.class);
        View playPauseButton = ViewBindingUtils.findRequiredView(view, R.id.play_pause_button, "field 'mPlayPauseButton' and method 'togglePlayPause'");
        callRecordingViewController.mPlayPauseButton = ViewBindingUtils.castView(playPauseButton, R.id.play_pause_button, "field 'mPlayPauseButton'", ImageView.class);
        // The play/pause view is kept so that unbind can remove its listener. No other bound view
        // gets a listener.
        this.view = playPauseButton;
        playPauseButton.setOnClickListener(new TogglePlayPauseListener(callRecordingViewController));
        callRecordingViewController.mProgressText = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(view, R.id.playback_time, "field 'mProgressText'"), R.id.playback_time, "field 'mProgressText'", TextView.class);
        callRecordingViewController.mDurationText = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(view, R.id.playback_duration, "field 'mDurationText'"), R.id.playback_duration, "field 'mDurationText'", TextView.class);
        callRecordingViewController.mLoadingSpinner = ViewBindingUtils.findRequiredView(view, R.id.loading_spinner, "field 'mLoadingSpinner'");
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        CallRecordingViewController callRecordingViewController = this.target;
        if (callRecordingViewController != null) {
            // target is cleared first, so a second unbind throws instead of repeating.
            this.target = null;
            callRecordingViewController.mProgressBar = null;
            callRecordingViewController.mPlayPauseButton = null;
            callRecordingViewController.mProgressText = null;
            callRecordingViewController.mDurationText = null;
            callRecordingViewController.mLoadingSpinner = null;
            // this.view is still set here. It is nulled only after its listener is removed.
            this.view.setOnClickListener(null);
            this.view = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
