/*
 * Combiner for withLatestFrom in HeadsetStateFlow that packs each AudioDisconnected with the
 * latest headset Optional into a Pair, which HeadsetAudioStarter and AudioDisconnectedSelector
 * then consume.
 */
package app.handlers;

import com.selratia.base.util.Optional;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EventHeadsetPairer extends Lambda implements Function2 {
    public static final EventHeadsetPairer PAIRER = new EventHeadsetPairer(2);

    public EventHeadsetPairer(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ConnectionState.AudioDisconnected audioDisconnected = (ConnectionState.AudioDisconnected) obj;
        Optional headset = (Optional) obj2;
        Intrinsics.checkNotNullParameter(audioDisconnected, "event");
        Intrinsics.checkNotNullParameter(headset, "headset");
        // The headset stays wrapped, so an absent headset still yields a pair.
        return new Pair<>(audioDisconnected, headset);
    }
}
