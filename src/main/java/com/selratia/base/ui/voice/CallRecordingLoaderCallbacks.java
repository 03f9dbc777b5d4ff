/*
 * The loader reads the recording for the data URI of the fragment's call intent. The Optional it
 * returns decides whether the fragment's player view is shown and bound, or hidden.
 */
package com.selratia.base.ui.voice;

import android.os.Bundle;
import android.view.View;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import app.recording.CallRecordingAsyncLoader;
import com.selratia.base.voice.recording_player.entity.CallRecording;
import optional.Optional;

/**
 * Loads the recording of the call details screen's call and shows the recording player for it, or
 * hides the player when the call has none.
 */
public final class CallRecordingLoaderCallbacks implements LoaderManager.LoaderCallbacks {
    public final CallDetailsFragment fragment;

    public CallRecordingLoaderCallbacks(CallDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Loader onCreateLoader(int id, Bundle args) {
        // Requires an attached fragment whose callIntent is already set, since both its context
        // and its intent data are read here.
        return new CallRecordingAsyncLoader(fragment.getContext(), fragment.callIntent.getData());
    }

    @Override
    public final void onLoadFinished(Loader loader, Object data) {
        // The loader delivers an Optional, which is empty when the call has no recording.
        Optional recording = (Optional) data;
        if (recording.isPresent()) {
            fragment.recordingPlayerView.setVisibility(View.VISIBLE);
            fragment.recordingViewController.bind((CallRecording) recording.get());
        } else {
            fragment.recordingPlayerView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onLoaderReset(Loader loader) {
    }
}
