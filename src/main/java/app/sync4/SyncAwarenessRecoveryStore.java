/*
 * Pausable backed by a preferences file: pause writes a persistent flag, and isPaused reads it,
 * defaulting to false before any pause.
 */
package app.sync4;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;
import app.session.PreferenceFile;
import app.sync.Pausable;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class SyncAwarenessRecoveryStore implements Pausable {
    public final Lazy preferences;

    public SyncAwarenessRecoveryStore(final Context context) {
        // The preferences are opened only on first use, so constructing the store touches no
        // storage.
        this.preferences = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                return PreferenceFile.SYNC_AWARENESS_RECOVERY.getPreferences(context);
            }
        });
    }

    @Override // app.sync.Pausable
    public final boolean isPaused() {
        // Returns false until pause has run; nothing in this class clears the flag afterwards.
        return ((SharedPreferences) this.preferences.getValue()).getBoolean("is_after_recovery_key", false);
    }

    @Override // app.sync.Pausable
    public final void pause() {
        SharedPreferences.Editor edit = ((SharedPreferences) this.preferences.getValue()).edit();
        Intrinsics.checkNotNull(edit);
        edit.putBoolean("is_after_recovery_key", true);
        // apply writes to disk asynchronously, but the in-memory preferences see true at once, so
        // an immediate isPaused call returns true.
        edit.apply();
    }
}
