package app.map;

import com.selratia.base.ui.map.representation.MapItem;

/**
 * Accepts a cluster item and does nothing with it, returning Unit; it serves as a no-op sink.
 */
public final class ClusterItemClickHandler extends fv.l_2 implements ev.l_2 {
    public static final ClusterItemClickHandler INSTANCE;

    static {
        INSTANCE = new ClusterItemClickHandler(1);
    }

    public ClusterItemClickHandler(final int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(final Object p1) {
        final MapItem.ClusterItem clusterItem = (MapItem.ClusterItem) p1;
        return ru.n_2.a;
    }
}
