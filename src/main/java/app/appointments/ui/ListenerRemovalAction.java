/*
 * Subscription that, on unsubscribe, sets the owner's holder listener to null, detaching the
 * callback that ListenerSubscribe installed.
 */
package app.appointments.ui;

public final class ListenerRemovalAction extends rx.android.MainThreadSubscription {
    public final ListenerSubscribe owner;
    public ListenerRemovalAction(ListenerSubscribe owner) { super(); this.owner = owner; }
    @Override
    public final void onUnsubscribe() { owner.listener.setListener(null); }
}
