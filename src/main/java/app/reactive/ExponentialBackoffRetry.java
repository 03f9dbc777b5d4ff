package app.reactive;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import java.util.concurrent.TimeUnit;
import rx.internal.operators.OnSubscribeTimerOnce;

public final class ExponentialBackoffRetry extends Lambda implements Function1 {
    public final TimeUnit unit;
    public final rx.Scheduler scheduler;
    public final int kind;

    public ExponentialBackoffRetry(TimeUnit unit, rx.Scheduler scheduler, int kind) {
        super(1);
        this.kind = kind;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                Integer attemptIndex = (Integer) obj;
                Intrinsics.checkNotNull(attemptIndex);
                // The delay doubles with each attempt: attempt 0 waits 1 unit and attempt 3 waits
                // 8 units.
                long interval = (long) Math.pow(2, attemptIndex.intValue());
                return rx.Observable.unsafeCreate(new OnSubscribeTimerOnce(interval, this.unit, this.scheduler));
            default:
                rx.Observable attempts = (rx.Observable) obj;
                ErrorRetryMapper reduceFn = ErrorRetryMapper.INSTANCE;

                // Each error is zipped with an index from 1 to 4. The zip ends when either side ends,
                // which limits the number of retries; each of the first three pairs is then turned
                // into a delay and the error paired with 4 is passed on to the caller.
                final rx.functions.Func2 pairFn = new CompositeAdapter(8, reduceFn);
                final rx.functions.Func1 delayFn = new CompositeAdapter(9, new ExponentialBackoffRetry(unit, scheduler, 0));
                rx.Observable flatMap = rx.Observable.zip(attempts, rx.Observable.range(1, 4), new rx.functions.Func2() {
                            @Override
                            public Object call(Object error, Object index) {
                                return ((Integer) index).intValue() > 3 ? error : pairFn.call(error, index);
                            }
                        })
                        .flatMap(new rx.functions.Func1() {
                            @Override
                            public Object call(Object value) {
                                return value instanceof Throwable ? rx.Observable.error((Throwable) value) : delayFn.call(value);
                            }
                        });
                return flatMap;
        }
    }
}
