package app.voice;

import android.os.PowerManager;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The proximity wake lock that turns the screen off while a call is held to the ear; null where the
 * device has none (Voice2Module.provideWakelock).
 */
public final class WakeLockHolder {

    public final AtomicReference<PowerManager.WakeLock> lockRef;

    public WakeLockHolder(PowerManager.WakeLock wakeLock) {
        this.lockRef = new AtomicReference<>(wakeLock);
    }
}
