/*
 * Converts connection states for HeadsetStateFlow in two modes chosen by kind: MAPPER (0) maps an
 * event to an optional DeviceState, and FILTER (1) returns a Boolean. Any kind other than 0
 * behaves like FILTER.
 */
package app.handlers;

import com.selratia.base.util.Optional;
import com.selratia.base.util.OptionalKt;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StateMapper extends Lambda implements Function1 {
    public static final StateMapper MAPPER = new StateMapper(1, 0);
    public static final StateMapper FILTER = new StateMapper(1, 1);
    public final int kind;

    public StateMapper(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return mapToDeviceState((ConnectionState) obj);
            default:
                ConnectionState event = (ConnectionState) obj;
                Intrinsics.checkNotNullParameter(event, "event");
                // XOR with true negates the instanceof test, so every event except
                // DeviceDisconnected passes.
                return true ^ (event instanceof ConnectionState.DeviceDisconnected);
        }
    }

    private static Optional mapToDeviceState(ConnectionState event) {
        DeviceState state;
        Intrinsics.checkNotNullParameter(event, "event");
        // These states, including AudioDisconnected, give an inactive state that keeps the name;
        // only AudioConnected gives an active one.
        if ((((event instanceof ConnectionState.DeviceConnecting
                || (event instanceof ConnectionState.DeviceConnected))
                || (event instanceof ConnectionState.DeviceDisconnecting))
                || (event instanceof ConnectionState.AudioConnecting))
                || (event instanceof ConnectionState.AudioDisconnected)) {
            state = new DeviceState(event.deviceName(), false);
        } else if (event instanceof ConnectionState.DeviceDisconnected) {
            state = null;
        } else if (event instanceof ConnectionState.AudioConnected) {
            state = new DeviceState(event.deviceName(), true);
        } else if (event.equals(ConnectionState.Idle.IDLE) || event.equals(ConnectionState.Unknown.UNKNOWN)) {
            state = null;
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return OptionalKt.fromNullable(state);
    }
}
