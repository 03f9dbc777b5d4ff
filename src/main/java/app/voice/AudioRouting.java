/*
 * Holds what audio routing needs: the AudioManager, an analytics reporter, a mode value and its
 * own focus listener, which ignores every focus change. Construction rejects a null manager or
 * reporter, and nothing else happens here.
 */
package app.voice;

import android.media.AudioManager;

import app.analytics.GatheringReporter;
import kotlin.jvm.internal.Intrinsics;

public final class AudioRouting {
    public final AudioManager audioManager;
    public final AudioFocusListener focusListener;
    public final GatheringReporter interactions;
    public int mode;

    public AudioRouting(AudioManager audioManager, GatheringReporter interactions) {
        Intrinsics.checkNotNullParameter(audioManager, "audioManager");
        Intrinsics.checkNotNullParameter(interactions, "interactions");
        this.audioManager = audioManager;
        this.interactions = interactions;
        this.focusListener = new AudioFocusListener();
    }
}
