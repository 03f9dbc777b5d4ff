/*
 * Holds the Context and AudioManager a sound player is built with, stored exactly as given.
 */
package app.sound;

import android.content.Context;
import android.media.AudioManager;

public final class SoundEnvironment {
    public final AudioManager audioManager;
    public final Context context;

    public SoundEnvironment(Context context, AudioManager audioManager) {
        this.audioManager = audioManager;
        this.context = context;
    }
}
