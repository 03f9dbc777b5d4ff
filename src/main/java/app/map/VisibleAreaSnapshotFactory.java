/*
 * Shared as one INSTANCE whose constructor arguments describe the referenced constructor: arity 2,
 * GeolocationCompanyMapEvent as owner, and its JVM signature.
 */
package app.map;

import app.analytics.events.GeolocationCompanyMapEvent;
import com.selratia.base.maps.fragments.VisibleAreaData;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Constructor reference that builds a GeolocationCompanyMapEvent from visible area data and an
 * identifier.
 */
public final class VisibleAreaSnapshotFactory extends FunctionReferenceImpl implements Function2 {
    public static final VisibleAreaSnapshotFactory INSTANCE = new VisibleAreaSnapshotFactory(2, GeolocationCompanyMapEvent.class, "<init>", "<init>(Lcom/selratia/base/maps/fragments/VisibleAreaData;Ljava/lang/String;)V", 0);

    public VisibleAreaSnapshotFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public Object invoke(Object visibleAreaData, Object identifier) {
        // Both arguments are cast without checks, so a caller passing other types gets a
        // ClassCastException. The remaining constructor argument is always 0.
        return new GeolocationCompanyMapEvent((VisibleAreaData) visibleAreaData, (String) identifier, 0);
    }

}
