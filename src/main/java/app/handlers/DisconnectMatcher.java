/*
 * Pairs a DeviceDisconnected with the latest AudioConnected in HeadsetStateFlow and keeps the
 * disconnect only when both refer to the same device.
 */
package app.handlers;

import com.selratia.base.util.OptionalKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DisconnectMatcher extends Lambda implements Function2 {
    public static final DisconnectMatcher MATCHER = new DisconnectMatcher(2);

    public DisconnectMatcher(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ConnectionState.DeviceDisconnected deviceDisconnected = (ConnectionState.DeviceDisconnected) obj;
        ConnectionState.AudioConnected audioConnected = (ConnectionState.AudioConnected) obj2;
        Intrinsics.checkNotNullParameter(deviceDisconnected, "deviceDisconnected");
        Intrinsics.checkNotNullParameter(audioConnected, "audioConnected");
        // DeviceDisconnected(A) with AudioConnected(A) gives a present value, with
        // AudioConnected(B) gives Absent, and two null names count as a match.
        return OptionalKt.fromNullable(Intrinsics.areEqual(deviceDisconnected.deviceName, audioConnected.deviceName) ? deviceDisconnected : null);
    }
}
