/*
 * Predicate on DisconnectMatcher results in HeadsetStateFlow.
 */
package app.handlers;

import com.selratia.base.util.Optional;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NotAudioConnectedFilter extends Lambda implements Function1 {
    public static final NotAudioConnectedFilter NOT_AUDIO_CONNECTED = new NotAudioConnectedFilter(1);

    public NotAudioConnectedFilter(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        Optional optional = (Optional) obj;
        Intrinsics.checkNotNullParameter(optional, "event");
        // Returns true for a present value; for example, Absent from a name mismatch returns false
        // and is dropped before DeviceDisconnectedExtractor unwraps anything.
        return !(optional instanceof Optional.Absent);
    }
}
