/*
 * Single-argument function, shared through INSTANCE, that returns the marker selection held by a
 * DetailCardIn state with no checks or transformation.
 */
package app.map;

import app.geo.map.GeoDetail;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ItemValueExtractor extends Lambda<MarkerSelection> implements Function1<MarkerDetailState.DetailCardIn, MarkerSelection> {
    public static final ItemValueExtractor INSTANCE = new ItemValueExtractor(1);

    public ItemValueExtractor(int arity) {
        super(arity);
    }

    @Override
    public MarkerSelection invoke(MarkerDetailState.DetailCardIn detailIn) {
        return detailIn.markerDetail;
    }
}
