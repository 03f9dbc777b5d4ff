/*
 * Lazily builds one shared holder of a UiExecutor that is bound to the main looper, and
 * mainThread() hands out that executor. The holder is published through an atomic reference, so
 * concurrent first callers may each build a holder, but only the first one stored is ever
 * returned.
 */
package android.scheduler;

import android.os.Looper;
import java.util.concurrent.atomic.AtomicReference;
import rx.android.plugins.RxAndroidPlugins;

public final class AndroidSchedulers {
    public final static AtomicReference<AndroidSchedulers> INSTANCE = new AtomicReference<>();
    public final UiExecutor scheduler;

    public AndroidSchedulers() {
        RxAndroidPlugins.getInstance().getSchedulersHook(); //Cold initialization
        scheduler = new UiExecutor(Looper.getMainLooper());
    }

    public static UiExecutor mainThread() {
        AndroidSchedulers schedulers;
        for ( ;; ) {
            schedulers = INSTANCE.get();
            if ( schedulers == null ) {
                schedulers = new AndroidSchedulers();
                // If another thread stored its holder first, this one is dropped and the loop
                // rereads the stored holder.
                if ( INSTANCE.compareAndSet(null, schedulers) ) {
                    break;
                }
            } else {
                break;
            }
        }
        return schedulers.scheduler;
    }
}
