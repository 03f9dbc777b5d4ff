/*
 * Holds the view, module and context source that the incoming-call handlers read directly through
 * its fields, plus one subscription group for the screen's Rx subscriptions.
 */
package app.voice.incoming;

import app.ixtabex.common.ContextHolder;

import rx.subscriptions.CompositeSubscription;

public final class IncomingCallPresenter implements IncomingCallContract {
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    public final IncomingCallView view;
    public final IncomingCallModule callModule;
    public final ContextHolder callerInfoSource;

    public IncomingCallPresenter(IncomingCallView view, IncomingCallModule callModule, ContextHolder callerInfoSource) {
        this.view = view;
        this.callModule = callModule;
        this.callerInfoSource = callerInfoSource;
    }
}
