/*
 * Click listener for the play/pause button that forwards each onDebouncedClick to the controller's
 * togglePlayPause.
 */
package com.selratia.base.ui.voice;

import app.ui.clicks.DebouncedClickListener;

public final class TogglePlayPauseListener extends DebouncedClickListener {
    public final CallRecordingViewController controller;

    public TogglePlayPauseListener(CallRecordingViewController controller) {
        this.controller = controller;
    }

    @Override
    public final void onDebouncedClick() {
        this.controller.togglePlayPause();
    }
}
