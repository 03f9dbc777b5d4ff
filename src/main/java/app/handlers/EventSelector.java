/*
 * Provides paired filter and cast steps that HeadsetStateFlow uses to split the shared event
 * stream by ConnectionState subclass. Even ids act as filters through test and odd ids act as
 * casts through apply. Each pair is used as filter(even) followed by map(odd), so the cast only
 * ever sees instances of its type.
 */
package app.handlers;

import kotlin.jvm.internal.Intrinsics;

public final class EventSelector implements io.reactivex.functions.Predicate, io.reactivex.functions.Function {
    public static final EventSelector DEVICE_CONNECTED_FILTER = new EventSelector(0);
    public static final EventSelector DEVICE_CONNECTED_CAST = new EventSelector(1);
    public static final EventSelector AUDIO_DISCONNECTED_FILTER = new EventSelector(2);
    public static final EventSelector AUDIO_DISCONNECTED_CAST = new EventSelector(3);
    public static final EventSelector AUDIO_CONNECTED_FILTER = new EventSelector(4);
    public static final EventSelector AUDIO_CONNECTED_CAST = new EventSelector(5);
    public static final EventSelector DEVICE_DISCONNECTED_FILTER = new EventSelector(6);
    public static final EventSelector DEVICE_DISCONNECTED_CAST = new EventSelector(7);

    /**
     * Selects the branch in both methods; the constants use ids 0 to 7.
     */
    public final int id;

    public EventSelector(int i) {
        this.id = i;
    }

    @Override
    public Object apply(Object obj) {
        // Cases 1, 3 and 5 cast to their own types, while the default handles 7 and any other id,
        // including the even ones, as a DeviceDisconnected cast.
        switch (this.id) {
            case 1:
                Intrinsics.checkNotNullParameter(obj, "it");
                return (ConnectionState.DeviceConnected) obj;
            case 3:
                Intrinsics.checkNotNullParameter(obj, "it");
                return (ConnectionState.AudioDisconnected) obj;
            case 5:
                Intrinsics.checkNotNullParameter(obj, "it");
                return (ConnectionState.AudioConnected) obj;
            default:
                Intrinsics.checkNotNullParameter(obj, "it");
                return (ConnectionState.DeviceDisconnected) obj;
        }
    }

    @Override
    public boolean test(Object obj) {
        // The default handles 6 and any other id. For example, id 0 passes DeviceConnected("A")
        // and rejects AudioConnected("A").
        switch (this.id) {
            case 0:
                Intrinsics.checkNotNullParameter(obj, "it");
                return obj instanceof ConnectionState.DeviceConnected;
            case 2:
                Intrinsics.checkNotNullParameter(obj, "it");
                return obj instanceof ConnectionState.AudioDisconnected;
            case 4:
                Intrinsics.checkNotNullParameter(obj, "it");
                return obj instanceof ConnectionState.AudioConnected;
            default:
                Intrinsics.checkNotNullParameter(obj, "it");
                return obj instanceof ConnectionState.DeviceDisconnected;
        }
    }
}
