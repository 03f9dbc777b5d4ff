/*
 * Wraps the two-argument GeolocationMapEvent constructor as a shared Function2, so callers can
 * pass one function object that builds an event from visible-area data and a string.
 */
package app.map;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function2;
import app.analytics.events.GeolocationMapEvent;
import com.selratia.base.maps.fragments.VisibleAreaData;

public final class AddFromMapFactory extends FunctionReferenceImpl implements Function2 {
    public static final AddFromMapFactory INSTANCE = new AddFromMapFactory(2, GeolocationMapEvent.class, "<init>", "<init>(Lcom/selratia/base/maps/fragments/VisibleAreaData;Ljava/lang/String;)V", 0);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unchecked casts: the first argument must be VisibleAreaData and the second a String, or
        // this throws ClassCastException.
        return new GeolocationMapEvent((VisibleAreaData) obj, (String) obj2, 0);
    }

    public AddFromMapFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
