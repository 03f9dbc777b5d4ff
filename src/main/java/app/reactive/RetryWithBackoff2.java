package app.reactive;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import java.util.concurrent.TimeUnit;
import rx.internal.operators.OnSubscribeTimerOnce;

public final class RetryWithBackoff2 extends Lambda implements Function1 {
    public final TimeUnit unit;
    public final rx.Scheduler scheduler;
    public final int kind;

    public RetryWithBackoff2(TimeUnit unit, rx.Scheduler scheduler, int kind) {
        super(1);
        this.kind = kind;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                Integer num = (Integer) obj;
                Intrinsics.checkNotNull(num);
                // The delay doubles with each attempt: attempt 0 waits 1 unit and attempt 3 waits
                // 8 units.
                long interval = (long) Math.pow(2, num.intValue());
                return rx.Observable.unsafeCreate(new OnSubscribeTimerOnce(interval, this.unit, this.scheduler));
            default:
                rx.Observable attempts = (rx.Observable) obj;
                ErrorRetryMapper reduceFn = ErrorRetryMapper.INSTANCE;

                // Each error is zipped with an item of D(3). The zip ends when either side ends,
                // which limits the number of retries, and each pair is then turned into a delay.
                rx.Observable flatMap = rx.Observable.zip(attempts, rx.Observable.range(1, 3), new CompositeAdapter(8, reduceFn))
                        .flatMap(new CompositeAdapter(9, new RetryWithBackoff2(unit, scheduler, 0)));
                return flatMap;
        }
    }
}
