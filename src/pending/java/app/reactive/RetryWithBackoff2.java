package app.reactive;

import java.util.concurrent.TimeUnit;
import rx.internal.operators.m0_2;

public final class RetryWithBackoff2 extends fv.l_2 implements ev.l_2 {
    public final TimeUnit unit;
    public final bx.p_2 scheduler;
    public final int kind;

    public RetryWithBackoff2(TimeUnit unit, bx.p_2 scheduler, int kind) {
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
                fv.k_2.c(num);
                // The delay doubles with each attempt: attempt 0 waits 1 unit and attempt 3 waits
                // 8 units.
                long interval = (long) Math.pow(2, num.intValue());
                return bx.m_2.P(new m0_2(interval, this.unit, this.scheduler));
            default:
                bx.m_2 attempts = (bx.m_2) obj;
                ErrorRetryMapper reduceFn = ErrorRetryMapper.INSTANCE;

                // Each error is zipped with an item of D(3). The zip ends when either side ends,
                // which limits the number of retries, and each pair is then turned into a delay.
                bx.m_2 flatMap = bx.m_2.T(attempts, bx.m_2.D(3), new CompositeAdapter(8, reduceFn))
                        .s(new CompositeAdapter(9, new RetryWithBackoff2(unit, scheduler, 0)));
                return flatMap;
        }
    }
}
