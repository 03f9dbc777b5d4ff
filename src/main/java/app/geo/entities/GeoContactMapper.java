/*
 * Converts a list of GeoContactLoader.GeoContact rows into GeoDetail.GeoContactDetail values with
 * GeoLeadMapper.toLeadSummary, keeping their order. INSTANCE is the arity-1 function that
 * GeoContactLoader wraps in FunctionWrapper with kind 0.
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

public final class GeoContactMapper extends Lambda implements Function1 {
    public static final GeoContactMapper INSTANCE = new GeoContactMapper(1);

    @Override
    public Object invoke(Object obj) {
        List<GeoContactLoader.GeoContact> contacts = (List<GeoContactLoader.GeoContact>) obj;
        // A null list throws; an empty list returns an empty list presized to 0.
        Intrinsics.checkNotNull(contacts);

        ArrayList<GeoDetail.GeoContactDetail> mappedContacts =
            new ArrayList<GeoDetail.GeoContactDetail>(CollectionsKt.collectionSizeOrDefault(contacts, 10));
        Iterator iterator = contacts.iterator();
        while (iterator.hasNext()) {
            GeoContactLoader.GeoContact contact = (GeoContactLoader.GeoContact) iterator.next();
            // Null elements throw rather than being dropped.
            Intrinsics.checkNotNull(contact);

            GeoDetail.GeoContactDetail geoContactDetail = GeoLeadMapper.toLeadSummary(contact);
            mappedContacts.add(geoContactDetail);
        }
        return mappedContacts;
    }

    public GeoContactMapper(int n) {
        super(n);
    }
}
