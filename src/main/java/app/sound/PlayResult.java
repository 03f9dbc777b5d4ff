/*
 * Outcome of starting a sound: the shared NotPlayed instance, or Playing with the stream id that
 * SoundPool returned.
 */
package app.sound;

public abstract class PlayResult {
    public static final class NotPlayed extends PlayResult {
        public static final PlayResult.NotPlayed INSTANCE = new PlayResult.NotPlayed();
    }

    public static final class Playing extends PlayResult {
        public final int streamId;

        public Playing(int streamId) {
            this.streamId = streamId;
        }
    }
}
