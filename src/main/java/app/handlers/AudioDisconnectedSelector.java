/*
 * Reduces each (AudioDisconnected, headset) pair made by EventHeadsetPairer back to its event
 * after HeadsetAudioStarter has run, so the merge in HeadsetStateFlow receives only connection
 * states.
 */
package app.handlers;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AudioDisconnectedSelector extends Lambda implements Function1 {
    public static final AudioDisconnectedSelector SELECTOR = new AudioDisconnectedSelector(1);

    public AudioDisconnectedSelector(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        Pair pair = (Pair) obj;
        Intrinsics.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
        // A first element of any other type throws ClassCastException.
        return (ConnectionState.AudioDisconnected) pair.getFirst();
    }
}
