/*
 * Drives the recording player service with one start-service intent per command. Every intent is
 * explicit, naming the service class. Start and seek carry the recording, and seek also carries a
 * progress value. Pause, resume and stop carry only their action.
 */
package com.selratia.base.voice.recording_player.service;

import android.content.Context;
import android.content.Intent;

import com.selratia.base.voice.recording_player.entity.CallRecording;

/**
 * Sends the player's action intents to RecordingPlayerService; the actions and extras are the
 * ones its onStartCommand reads.
 */
public final class RecordingPlayerServiceLauncher {
    public final Context context;

    public RecordingPlayerServiceLauncher(Context context) {
        this.context = context;
    }

    public final void start(CallRecording recording) {
        Intent intent = intent("RecordingPlayerService.START");
        // Start and seek both put the recording under the same extra key, the one named for start.
        intent.putExtra("RecordingPlayerService.START_EXTRA_RECORDING", recording);
        context.startService(intent);
    }

    public final void pause() {
        context.startService(intent("RecordingPlayerService.PAUSE"));
    }

    public final void resume() {
        context.startService(intent("RecordingPlayerService.RESUME"));
    }

    /**
     * The progress is in milliseconds, as MediaPlayer.seekTo takes it.
     */
    public final void seek(CallRecording recording, int progress) {
        Intent intent = intent("RecordingPlayerService.SEEK");
        intent.putExtra("RecordingPlayerService.START_EXTRA_RECORDING", recording);
        intent.putExtra("RecordingPlayerService.SEEK_EXTRA_PROGRESS", progress);
        context.startService(intent);
    }

    public final void stop() {
        context.startService(intent("RecordingPlayerService.STOP"));
    }

    /**
     * Builds an explicit intent: the action says what to do, and setClass picks
     * RecordingPlayerService.
     */
    private Intent intent(String action) {
        Intent intent = new Intent(action);
        intent.setClass(context, RecordingPlayerService.class);
        return intent;
    }
}
