/*
 * Unwraps the Optional produced by DisconnectMatcher into its DeviceDisconnected event for
 * HeadsetStateFlow.
 */
package app.handlers;

import com.selratia.base.util.Optional;
import com.selratia.base.util.OptionalKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DeviceDisconnectedExtractor extends Lambda implements Function1 {
    public static final DeviceDisconnectedExtractor EXTRACTOR = new DeviceDisconnectedExtractor(1);

    public DeviceDisconnectedExtractor(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        Optional optional = (Optional) obj;
        Intrinsics.checkNotNullParameter(optional, "event");
        Object orNull = OptionalKt.orNull(optional);
        // Throws when the Optional is absent, so NotAudioConnectedFilter has to drop Absent values
        // before this runs.
        Intrinsics.checkNotNull(orNull);
        return (ConnectionState.DeviceDisconnected) orNull;
    }
}
