/*
 * Supplies the Task callbacks for RemoteConfigRepository's fetch chain, chosen by kind. Registered
 * as a completion listener, it clears the repository's pending fetchTask so the next loadConfig
 * starts a new chain. Used as a success continuation, kind 1 fetches and other kinds activate. The
 * repository is the only shared state.
 */
package analytics;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

// kind 0 clears the pending fetch when it completes, 1 fetches the config, any other kind activates the fetched config.
public final class ReloadCallback implements OnCompleteListener, SuccessContinuation {
    public final int kind;
    public final RemoteConfigRepository repository;

    public ReloadCallback(RemoteConfigRepository remoteConfigRepository, int kind) {
        this.kind = kind;
        this.repository = remoteConfigRepository;
    }

    /**
     * Ignores kind and runs on both success and failure, so a failed load still frees fetchTask
     * for a retry.
     */
    @Override
    public final void onComplete(Task task) {
        RemoteConfigRepository remoteConfigRepository = this.repository;
        Intrinsics.checkNotNullParameter(remoteConfigRepository, "this$0");
        Intrinsics.checkNotNullParameter(task, "it");
        // Locks the same monitor as the synchronized loadConfig, so clearing cannot interleave
        // with its null check and assignment.
        synchronized (remoteConfigRepository) {
            remoteConfigRepository.fetchTask = null;
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    public final Task then(Object obj) {
        int kind = this.kind;
        // The previous step's result is unused; each continuation only starts the next Task.
        Void ignored = (Void) obj;
        switch (kind) {
            case 1:
                RemoteConfigRepository remoteConfigRepository = this.repository;
                Intrinsics.checkNotNullParameter(remoteConfigRepository, "this$0");
                // With the reload flag set, the minimum cache age is 0 and fetch always goes to
                // the server. Otherwise it is 12 hours = 43200 seconds, and fetched values younger
                // than that are reused.
                long seconds = remoteConfigRepository.preferences.getBoolean("should_reload_remote_config", false) ? 0L : TimeUnit.HOURS.toSeconds(12L);
                return remoteConfigRepository.config.fetch(seconds);
            default:
                // fetchConfig uses kind 2 here: the fetched config becomes the active one.
                RemoteConfigRepository remoteConfigRepository2 = this.repository;
                Intrinsics.checkNotNullParameter(remoteConfigRepository2, "this$0");
                return remoteConfigRepository2.config.activate();
        }
    }
}
