/*
 * Offers and applies the audio outputs for a call. availableOutputs picks the choices from the
 * screen-size check. selectOutput routes sound by toggling the Bluetooth SCO link on the shared
 * controller and the speakerphone on the AudioManager. The controller's reconnectPending flag is
 * read and written here, and it marks whether SCO has been asked to start.
 */
package app.voice;

import kotlin.collections.SetsKt;
import android.media.AudioManager;

import audio.AudioOutput;
import com.selratia.base.util.ScreenSizeHelper;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import app.handlers.BluetoothScoController;

public final class AudioOutputSelector {
    public final AudioManager audioManager;
    public final BluetoothScoController audioRouter;
    public final ScreenSizeHelper deviceCapabilities;

    public AudioOutputSelector(AudioManager audioManager, BluetoothScoController audioRouter, ScreenSizeHelper deviceCapabilities) {
        this.audioManager = audioManager;
        this.audioRouter = audioRouter;
        this.deviceCapabilities = deviceCapabilities;
    }

    public final Set<AudioOutput> availableOutputs() {
        // Large screens get only PHONE, and other devices also get LOUDSPEAKER; SCO_AUDIO is never
        // offered by this method.
        if (deviceCapabilities.isLargeScreen()) {
            return SetsKt.setOf(AudioOutput.PHONE);
        } else {
            return SetsKt.setOf(new AudioOutput[]{AudioOutput.PHONE, AudioOutput.LOUDSPEAKER});
        }
    }

    public final void selectOutput(final AudioOutput audioOutput) {
        Intrinsics.checkNotNullParameter(audioOutput, "audioOutput");

        switch (audioOutput) {
            case PHONE:
                // Clearing the flag before stopping SCO lets a later SCO_AUDIO selection start SCO
                // again.
                audioRouter.reconnectPending = false;
                audioRouter.stopSco(true);

                audioManager.setSpeakerphoneOn(false);
                break;
            case LOUDSPEAKER: {
                audioRouter.reconnectPending = false;
                audioRouter.stopSco(true);

                audioManager.setSpeakerphoneOn(true);
                break;
            }
            case SCO_AUDIO:
                BluetoothScoController router = audioRouter;
                // The flag keeps a repeated SCO_AUDIO choice from starting SCO twice, and the
                // speakerphone is turned off either way.
                if (!router.reconnectPending) {
                    router.reconnectPending = true;
                    router.startSco(true);
                }
                audioManager.setSpeakerphoneOn(false);
                break;
            default:
                break;
        }
    }
}
