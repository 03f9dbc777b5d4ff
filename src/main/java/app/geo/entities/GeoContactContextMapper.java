/*
 * Converts a list of GeoContactLoader.GeoContactContext rows into
 * GeoDetail.GeoContactContextDetail values with GeoLeadMapper.toLeadContext, one per row and in
 * the same order. INSTANCE is the shared arity-1 function that the loader passes to
 * RxFunctionAdapter.
 */
package app.geo.entities;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import app.geo.map.GeoDetail;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class GeoContactContextMapper extends Lambda implements Function1 {
    public static final GeoContactContextMapper INSTANCE = new GeoContactContextMapper(1);

    @Override
    public Object invoke(Object obj) {
        List<GeoContactContextLoader.GeoContactContext> contacts =
            (List<GeoContactContextLoader.GeoContactContext>) obj;
        // A null list throws here; an empty list yields an empty result.
        Intrinsics.checkNotNull(contacts);

        ArrayList<GeoDetail.GeoContactContextDetail> mappedContacts =
            new ArrayList<GeoDetail.GeoContactContextDetail>(CollectionsKt.collectionSizeOrDefault(contacts, 10));
        Iterator iterator = contacts.iterator();
        while (iterator.hasNext()) {
            GeoContactContextLoader.GeoContactContext contact =
                (GeoContactContextLoader.GeoContactContext) iterator.next();
            // A null element throws instead of being skipped, so one null row aborts the whole
            // conversion.
            Intrinsics.checkNotNull(contact);

            GeoDetail.GeoContactContextDetail geoContactContextDetail = GeoLeadMapper.toLeadContext(contact);
            mappedContacts.add(geoContactContextDetail);
        }
        return mappedContacts;
    }

    public GeoContactContextMapper(int n) {
        super(n);
    }
}
