package functions;

import app.deals.DealDetailsDependencies;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Steps of the deal details' tab visibility chosen by kind; 12, the only kind built, maps the SBG
 * account flag to whether the products tab shows: always on an SBG account, where products are
 * assigned to bookings, else while the products feature is on.
 */
public final class PresenterFunctions extends Lambda implements Function1 {
    public final int kind;
    public final DealDetailsDependencies presenter;

    public PresenterFunctions(int kind, DealDetailsDependencies presenter) {
        super(1);
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final Object invoke(Object sbgAccount) {
        if (Boolean.TRUE.equals(sbgAccount)) {
            return rx.Observable.just(Boolean.TRUE);
        }
        return presenter.productsEnabledSource.observeEnabled();
    }
}
