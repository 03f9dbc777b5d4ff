/*
 * Kotlin function reference to the GeolocationLeadMapEvent constructor that takes VisibleAreaData
 * and a String identifier, exposed as the shared INSTANCE.
 */
package app.map;

import app.analytics.events.GeolocationLeadMapEvent;
import com.selratia.base.maps.fragments.VisibleAreaData;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class VisibleAreaRequestFactory extends FunctionReferenceImpl implements Function2 {
    /**
     * Arity 2, owner class, name and JVM signature describe the referenced constructor to Kotlin
     * reflection.
     */
    public static final VisibleAreaRequestFactory INSTANCE = new VisibleAreaRequestFactory(2, GeolocationLeadMapEvent.class, "<init>", "<init>(Lcom/selratia/base/maps/fragments/VisibleAreaData;Ljava/lang/String;)V", 0);

    public VisibleAreaRequestFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public Object invoke(Object visibleAreaData, Object identifier) {
        // Arguments are cast without checks, so other types throw ClassCastException.
        return new GeolocationLeadMapEvent((VisibleAreaData) visibleAreaData, (String) identifier, 0);
    }
}
