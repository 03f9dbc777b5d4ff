/*
 * Connects a ConfirmationPresenter's action stream to a ResultSink. reset subscribes a
 * ConfirmationActionHandler to presenter.actions() and keeps the subscription in disposables, and
 * destroy releases it. Results flow from presenter to handler to sink.
 */
package app.confirmation;

import rx.Observable;
import rx.Subscription;

import kotlin.jvm.internal.Intrinsics;

import id.StatelessModel;

import app.reactive.RxUtils;

public final class ConfirmationController implements StatelessModel {
    public final rx.subscriptions.CompositeSubscription disposables;
    public final ConfirmationPresenter presenter;
    public final ResultSink sink;

    public ConfirmationController(ResultSink resultSink, ConfirmationPresenter confirmationPresenter) {
        // Only the presenter is null-checked here; a null sink surfaces later, when the handler
        // calls accept.
        Intrinsics.checkNotNullParameter(confirmationPresenter, "confirmationPresenter");
        this.sink = resultSink;
        this.presenter = confirmationPresenter;
        this.disposables = new rx.subscriptions.CompositeSubscription();
    }

    @Override
    public final void destroy() {
        // CompositeSubscription.clear unsubscribes every held subscription and leaves the
        // composite usable, so reset can subscribe again afterwards.
        this.disposables.clear();
    }

    @Override
    public final boolean isReady() {
        return false;
    }

    @Override
    public final void reset() {
        Observable<ConfirmationAction> actions = this.presenter.actions();
        ConfirmationActionHandler confirmationActionHandler = new ConfirmationActionHandler(this);
        // Subscriptions from every reset stay in disposables until destroy clears them.
        Subscription subscription = actions.subscribe(confirmationActionHandler::invoke);
        RxUtils.addSubscription(this.disposables, subscription);
    }
}
