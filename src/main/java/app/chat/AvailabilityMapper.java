/*
 * Passes a connectivity Boolean through unchanged, so a stream filter can keep only the true
 * values.
 */
package app.chat;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AvailabilityMapper extends Lambda implements Function1 {

    public static final AvailabilityMapper INSTANCE = new AvailabilityMapper(1);

    @Override
    public final Object invoke(Object value) {
        // Any input that is not a Boolean throws ClassCastException here.
        final Boolean isConnected = (Boolean) value;
        return isConnected;
    }

    public AvailabilityMapper(int arity) {
        super(arity);
    }
}
