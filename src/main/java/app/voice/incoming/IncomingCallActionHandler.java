/*
 * Rx callback that reacts to items from an incoming-call stream and drives the presenter's view.
 * The kind passed at construction fixes the handling, so one class serves two subscriptions. The
 * emitted item's runtime type must match the kind, or the cast throws ClassCastException.
 */
package app.voice.incoming;

import com.selratia.base.voice2.Callable;

import checks.Preconditions;
import app.voice.CallState;
import app.ixtabex.common.ContextHolder;

import rx.functions.Action1;

public final class IncomingCallActionHandler implements Action1 {

    public final int kind;
    public final IncomingCallPresenter presenter;

    public IncomingCallActionHandler(IncomingCallPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    // kind 0 closes the screen on a call state update; any other kind shows the caller's info
    @Override
    public final void call(Object t) {
        switch (kind) {
            case 0:
                {
                    // The state itself is not inspected, so any update closes the screen.
                    CallState callState = (CallState) t;
                    this.presenter.view.finish();
                    return;
                }
            default:
                {
                    Callable callable = (Callable) t;
                    IncomingCallPresenter presenter = this.presenter;
                    IncomingCallView view = presenter.view;
                    view.showCallerInfo(callable);
                    // showCallerInfo runs even for a null callable; only the deal check is skipped
                    // then.
                    if (callable != null) {
                        ContextHolder callerInfoSource = presenter.callerInfoSource;
                        // Deals are shown only when the participant URI is non-null and the
                        // content resolver reports exactly the contacts item type for it; a null
                        // type fails the comparison.
                        if (callable.getParticipantUri() != null
                                && Preconditions.areEqual("vnd.android.cursor.item/vnd.pipejump.contacts",
                                callerInfoSource.context.getContentResolver().getType(callable.getParticipantUri()))) {
                            view.showCallerDealInfo(callable);
                        }
                    }
                    return;
                }
        }
    }
}
