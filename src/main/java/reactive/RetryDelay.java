package reactive;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import rx.Observable;
import rx.Scheduler;

/**
 * The retry schedule of a stream: each error is retried after the given delay, counted in the
 * given unit on the given scheduler.
 */
public final class RetryDelay extends Lambda implements Function1 {

    public final TimeUnit unit;
    public final Scheduler scheduler;
    public final long delay;

    public RetryDelay(TimeUnit unit, Scheduler scheduler, long delay) {
        super(1);
        this.unit = unit;
        this.scheduler = scheduler;
        this.delay = delay;
    }

    @Override
    public final Object invoke(Object obj) {
        Observable<? extends Throwable> errors = (Observable<? extends Throwable>) obj;
        return errors.flatMap(error -> Observable.timer(delay, unit, scheduler));
    }
}
