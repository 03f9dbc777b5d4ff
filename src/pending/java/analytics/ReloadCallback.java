package analytics;

import com.selratia.base.files.downloader.RemovalRequest;

import app.content.sources.SwitchFunction;

import executors.TaskExecutor;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import remoteconfig.RemoteConfig;

import tasks.OnCompleteListener;
import tasks.SuccessContinuation;
import tasks.Task;
import tasks.Tasks;

// kind 0 clears the pending fetch when it completes, 1 fetches the config, any other kind loads both cached configs.
public final class ReloadCallback implements OnCompleteListener, SuccessContinuation {
    public final int kind;
    public final RemoteConfigRepository repository;

    public ReloadCallback(RemoteConfigRepository remoteConfigRepository, int kind) {
        this.kind = kind;
        this.repository = remoteConfigRepository;
    }

    @Override
    public final void onComplete(Task task) {
        RemoteConfigRepository remoteConfigRepository = this.repository;
        Intrinsics.checkNotNullParameter(remoteConfigRepository, "this$0");
        Intrinsics.checkNotNullParameter(task, "it");
        // Cleared under the repository lock that loadConfig also holds. After any completion,
        // success or failure, the next loadConfig starts a new chain instead of reusing this one.
        synchronized (remoteConfigRepository) {
            remoteConfigRepository.fetchTask = null;
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    public final Task then(Object obj) {
        int kind = this.kind;
        Void ignored = (Void) obj;
        switch (kind) {
            case 1:
                RemoteConfigRepository remoteConfigRepository = this.repository;
                Intrinsics.checkNotNullParameter(remoteConfigRepository, "this$0");
                // Passes 0 when a reload was requested. Otherwise it passes 12 hours, i.e. 43200
                // seconds.
                long seconds = remoteConfigRepository.preferences.getBoolean("should_reload_remote_config", false) ? 0L : TimeUnit.HOURS.toSeconds(12L);
                return remoteConfigRepository.config.fetchHandler.fetch(seconds).onSuccessTask(TaskExecutor.INSTANCE, new SwitchFunction(25));
            default:
                // fetchConfig uses kind 2 here. Both cached config tasks are awaited together
                // before the continuation runs on the config's executor.
                RemoteConfigRepository remoteConfigRepository2 = this.repository;
                Intrinsics.checkNotNullParameter(remoteConfigRepository2, "this$0");
                RemoteConfig remoteConfig = remoteConfigRepository2.config;
                Task fetchedTask = remoteConfig.fetchedCache.get();
                Task activatedTask = remoteConfig.activatedCache.get();
                Task allTask = Tasks.whenAll(new Task[]{fetchedTask, activatedTask});
                RemovalRequest removalRequest = new RemovalRequest(remoteConfig, fetchedTask, activatedTask, 15);
                return allTask.continueWithTask(remoteConfig.executor, removalRequest);
        }
    }
}
