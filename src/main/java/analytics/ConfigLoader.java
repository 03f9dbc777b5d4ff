/*
 * Builds a Completable that loads remote config through RemoteConfigRepository.loadConfig,
 * converting its Task to a Maybe with TaskUtils and then discarding the result. Both kinds share
 * the repository's single in-flight task, so a load already running is joined, not restarted. Kind
 * 0 first sets the reload flag, which makes ReloadCallback fetch with a zero cache age. Kind 0
 * adds no scheduler, while other kinds subscribe on Schedulers.io().
 */
package analytics;

import android.content.SharedPreferences;

import com.selratia.base.util.TaskUtils;

import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Maybe;

import io.reactivex.internal.operators.completable.CompletableSubscribeOn;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.internal.operators.maybe.MaybeIgnoreElementCompletable;

// kind 0 marks the remote config for reload before loading it, any other kind loads it on the shared scheduler.
public final class ConfigLoader implements Callable {
    public final int kind;
    public final RemoteConfigRepository repository;

    public ConfigLoader(RemoteConfigRepository remoteConfigRepository, int kind) {
        this.kind = kind;
        this.repository = remoteConfigRepository;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                RemoteConfigRepository remoteConfigRepository = this.repository;
                Intrinsics.checkNotNullParameter(remoteConfigRepository, "this$0");
                SharedPreferences sharedPreferences = remoteConfigRepository.preferences;
                // The flag is written before loadConfig. apply updates the in-memory preferences
                // at once, so a fetch started next reads true. If a fetch is already pending, the
                // flag only takes effect on the next chain.
                SharedPreferences.Editor editorEdit = sharedPreferences.edit();
                Intrinsics.checkNotNull(editorEdit);
                editorEdit.putBoolean("should_reload_remote_config", true);
                editorEdit.apply();
                Maybe source = TaskUtils.fromTask(remoteConfigRepository.loadConfig(), remoteConfigRepository.settings.getPrimary());
                // No subscribeOn is added, so loadConfig runs on whichever thread subscribes.
                return new MaybeIgnoreElementCompletable<>(source);
            default:
                RemoteConfigRepository remoteConfigRepository2 = this.repository;
                Intrinsics.checkNotNullParameter(remoteConfigRepository2, "this$0");
                Maybe source2 = TaskUtils.fromTask(remoteConfigRepository2.loadConfig(), remoteConfigRepository2.settings.getPrimary());
                MaybeIgnoreElementCompletable sourceWrapper = new MaybeIgnoreElementCompletable<>(source2);
                io.reactivex.Scheduler scheduler = Schedulers.io();
                // Wrapping in CompletableSubscribeOn moves subscription, and so the loadConfig
                // call, onto the io scheduler.
                return new CompletableSubscribeOn(sourceWrapper, scheduler);
        }
    }
}
