package app.reactive;

import app.actions.ActionAdapter;
import app.feed.ui.CallbackAdapter;
import com.selratia.base.ui.things.edit.model.CleanupAction;
import com.selratia.base.ui.things.edit.model.FunctionAdapter;
import java.util.concurrent.TimeUnit;
import rx.internal.operators.s1_2;
import rx.internal.operators.v0_2;
import rx.internal.operators.z0_2;

public final class ObservableExtensionsKt2 {
    public static final <T> bx.m_2<T> debounce(bx.m_2<T> observable, bx.p_2 scheduler, long waitTime) {
        fv.k_2.f(scheduler, "scheduler");

        // Uses the given scheduler for timing, and waitTime is always in milliseconds.
        return observable.v(new v0_2<>(waitTime, TimeUnit.MILLISECONDS, scheduler));
    }

    /**
     * canSkipChange receives consecutive values; when it returns true, the newer value is dropped.
     */
    public static final <T> bx.m_2<T> skipUnchanged(bx.m_2<T> observable, final ev.p_2<? super T, ? super T, Boolean> canSkipChange) {
        fv.k_2.f(canSkipChange, "canSkipChange");
        FunctionAdapter comparer = new FunctionAdapter(canSkipChange);
        return observable.v(new s1_2<>(s1_2.o, comparer)).v(z0_2.a_2.a);
    }

    public static final <T> bx.m_2<T> filterNonNull(bx.m_2<T> observable) {
        fv.k_2.f(observable, "<this>");
        // The filter removes nulls first, so the assert in the following map never fails.
        return observable.q(new CompositeAdapter(4, NonNullFilter.INSTANCE)).w(new CompositeAdapter(5, NonNullAssert.INSTANCE));
    }

    /**
     * The action gets a SubscriptionAdder for nested subscriptions. All of them are released
     * together when the outer subscription ends.
     */
    public static final <T> bx.u_2 subscribeWithCancel(bx.m_2<T> observable, ev.p_2<? super T, ? super SubscriptionAdder, ru.n_2> action) {
        final qx.b_2 subscriptions = new qx.b_2();

        final SubscriptionAdder subscriptionAdder = new SubscriptionAdder(subscriptions);

        final class ReleaseSubscriptions extends fv.l_2 implements ev.l_2 {
            ReleaseSubscriptions() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                subscriptions.b();
                return ru.n_2.a;
            }
        }

        // Both hooks release the shared composite, so nested subscriptions are never left running
        // after the source stops.
        bx.m_2<T> doOnUnsubscribed = observable.n(new CallbackAdapter(29, new ReleaseSubscriptions())).o(new CleanupAction(9, subscriptions));

        final class InvokeAction extends fv.l_2 implements ev.l_2 {
            InvokeAction() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                ((ev.p_2) action).h(obj, subscriptionAdder);
                return ru.n_2.a;
            }
        }

        return doOnUnsubscribed.K(new CompositeAdapter(1, new InvokeAction()));
    }


    /**
     * Shares one upstream subscription and replays the latest value to new subscribers.
     */
    public static final <T> bx.m_2<T> shareLatest(bx.m_2<T> observable) {
        fv.k_2.f(observable, "<this>");
        return observable.E().V();
    }

    public static final <T> bx.u_2 subscribeOnMain(bx.m_2<T> observable, ev.l_2<? super T, ru.n_2> action) {
        fv.k_2.f(observable, "<this>");
        // Delivers every item to the action on the main thread.
        return observable.A(ex.a_2.a(), rx.internal.util.d_2.o).K(new ActionAdapter(3, action));
    }

    public static final <T> bx.m_2<Transition2<T>> pairwiseTransitions(bx.m_2<T> observable) {
        fv.k_2.f(observable, "<this>");
        // Pairs each value with the one before it; the previous value in the first pair comes from
        // the null passed to H.
        return bx.m_2.T(observable.H(null), observable, new CompositeAdapter(3, TransitionPairer.INSTANCE));
    }

    public static final <S, T, R> bx.m_2<R> zipLatest(bx.m_2<S> observable, bx.m_2<T> other,
                                              ev.p_2<? super S, ? super T, ? extends R> selector) {
        fv.k_2.f(observable, "<this>");
        fv.k_2.f(other, "other");
        fv.k_2.f(selector, "selector");
        // Both sources are shared, so the two combined branches below do not subscribe to the
        // upstreams twice.
        bx.m_2 observable1 = shareLatest(observable);
        bx.m_2 observable2 = shareLatest(other);
        return bx.m_2.y(bx.m_2.f(observable1, observable2, new BiFunctionAdapter(selector, 1)).O(), observable1.F().S(observable2, new BiFunctionAdapter(selector, 0)));
    }
}
