/*
 * Pairs a SoundResource with the sample id that SoundPool.load returned. Equality and hashing use
 * both fields, so the tracker's sets treat two objects with the same pair as one entry.
 */
package app.sound;

public final class Sound {
    public final SoundResource resource;
    public final int soundId;

    public Sound(SoundResource resource, int i) {
        this.resource = resource;
        this.soundId = i;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Sound)) {
            return false;
        }
        Sound sound = (Sound) obj;
        // Resources are enum constants, so comparing references is the same as comparing values.
        return this.resource == sound.resource && this.soundId == sound.soundId;
    }

    public int hashCode() {
        return (this.resource.hashCode() * 31) + Integer.hashCode(this.soundId);
    }

    public String toString() {
        return "Sound(resource=" + this.resource + ", soundId=" + this.soundId + ')';
    }
}
