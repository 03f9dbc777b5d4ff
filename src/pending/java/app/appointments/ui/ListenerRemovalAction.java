package app.appointments.ui;

/**
 * Clears the holder's listener when the subscription ends, so the holder no longer calls into the
 * dead subscriber.
 */
public final class ListenerRemovalAction extends cx.a_2 {
    public final ListenerSubscribe owner;
    public ListenerRemovalAction(ListenerSubscribe owner) { super(); this.owner = owner; }
    @Override
    public final void a() { owner.listener.setListener(null); }
}
