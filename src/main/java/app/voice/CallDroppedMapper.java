/*
 * Stateless function that turns a CancelledCallInvite into a CallDroppedEvent keyed by its call
 * SID; a null SID throws before the event is built, so the event never holds null.
 */
package app.voice;

import com.twilio.voice.CancelledCallInvite;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CallDroppedMapper extends Lambda implements Function1 {

    public static final CallDroppedMapper INSTANCE = new CallDroppedMapper(1);

    public CallDroppedMapper(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        String callSid = ((CancelledCallInvite) obj).getCallSid();
        Intrinsics.checkNotNullExpressionValue(callSid, "getCallSid(...)");
        return new CallInviteManager.CallDroppedEvent(callSid);
    }
}
