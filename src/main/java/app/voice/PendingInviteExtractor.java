/*
 * Stateless function that unwraps a CallInvitePending event into its CallInvite. Other event types
 * fail the cast, so callers filter for pending events first.
 */
package app.voice;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PendingInviteExtractor extends Lambda implements Function1 {

    public static final PendingInviteExtractor INSTANCE = new PendingInviteExtractor(1);

    public PendingInviteExtractor(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((CallInviteManager.CallInviteEvent.CallInvitePending) obj).callInvite;
    }
}
