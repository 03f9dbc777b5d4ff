/*
 * Function reference to the SelectedMarkerInfo constructor, shared as MARKER_DETAIL_FACTORY. It
 * packs a marker selection, a list and a filter flag into one SelectedMarkerInfo.
 */
package app.map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function3;
import java.util.List;

public final class MarkerDetailStateFactory extends FunctionReferenceImpl implements Function3 {
    public static final MarkerDetailStateFactory MARKER_DETAIL_FACTORY;

    static {
        // The arity, owner class, name and signature describe the referenced constructor to
        // Kotlin's function reference support; invoke itself does not read them.
        MARKER_DETAIL_FACTORY = new MarkerDetailStateFactory(3, MapPresenter.SelectedMarkerInfo.class, "<init>", "<init>(Lcom/selratia/base/ui/map/representation/presenter/MarkerDetailState;Ljava/util/List;Z)V", 0);
    }

    public MarkerDetailStateFactory(final int arity, final Class owner, final String name, final String signature, final int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(final Object p1, final Object p2, final Object p3) {
        final MarkerSelection markerDetailState = (MarkerSelection)p1;
        final List list = (List)p2;
        // Unboxing throws NullPointerException for a null flag, and the two checks below reject a
        // null selection or a null list.
        final boolean b2 = (Boolean)p3;
        Intrinsics.checkNotNullParameter(markerDetailState, "p0");
        Intrinsics.checkNotNullParameter(list, "p1");
        return new MapPresenter.SelectedMarkerInfo(markerDetailState, list, b2);
    }
}
