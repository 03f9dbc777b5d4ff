/*
 * Stateless function that unwraps a CallInviteCancelled event into its CancelledCallInvite. Any
 * other event type fails the cast, so filter for cancellations first.
 */
package app.voice;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CancelledInviteExtractor extends Lambda implements Function1 {

    public static final CancelledInviteExtractor INSTANCE = new CancelledInviteExtractor(1);

    public CancelledInviteExtractor(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((CallInviteManager.CallInviteEvent.CallInviteCancelled) obj).cancelledCallInvite;
    }
}
