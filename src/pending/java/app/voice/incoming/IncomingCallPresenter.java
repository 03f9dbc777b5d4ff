package app.voice.incoming;

import app.ixtabex.common.ContextHolder;

import qx.b_2;

/**
 * Keeps the view, the call module and the context source used to look up caller info. The
 * subscriptions container collects the presenter's stream subscriptions.
 */
public final class IncomingCallPresenter implements IncomingCallContract {
    public final b_2 subscriptions = new b_2();
    public final IncomingCallView view;
    public final IncomingCallModule callModule;
    public final ContextHolder callerInfoSource;

    public IncomingCallPresenter(IncomingCallView view, IncomingCallModule callModule, ContextHolder callerInfoSource) {
        this.view = view;
        this.callModule = callModule;
        this.callerInfoSource = callerInfoSource;
    }
}
