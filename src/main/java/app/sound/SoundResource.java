/*
 * Each constant names a raw audio resource, and getResourceId returns the id passed to
 * SoundPool.load.
 */
package app.sound;

import com.selratia.base.R;

public enum SoundResource {
    INCOMING_CALL_SOUND(R.raw.incoming),
    DISCONNECT_SOUND(R.raw.disconnect);

    private final int resourceId;

    SoundResource(int resourceId) {
        this.resourceId = resourceId;
    }

    public final int getResourceId() {
        return resourceId;
    }
}
