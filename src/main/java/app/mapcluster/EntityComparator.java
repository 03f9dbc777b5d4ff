/*
 * Orders visit-mode cluster details by kind, then by collated title.
 */
package app.mapcluster;

import java.text.Collator;
import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import app.geo.map.GeoDetail;
import kotlin.jvm.internal.Intrinsics;

public final class EntityComparator implements Comparator {
    public final Collator collator;

    @Override
    public final int compare(Object obj, Object obj2) {
        GeoDetail lhs = (GeoDetail) obj;
        GeoDetail rhs = (GeoDetail) obj2;
        Intrinsics.checkNotNullParameter(lhs, "lhs");
        Intrinsics.checkNotNullParameter(rhs, "rhs");
        // compareValuesBy compares the mode-0 priority keys and uses the mode-1 collation keys
        // only on a tie. A new pair of key functions is built on every comparison.
        return ComparisonsKt.compareValuesBy(lhs, rhs, new EntitySortKeyFunction(this, 0), new EntitySortKeyFunction(this, 1));
    }

    public EntityComparator(Collator collator) {
        this.collator = collator;
    }
}
