package app.geo.entities;

import app.geo.map.GeoDetail;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Turns the queried GeoContactContext list into GeoContactContextDetail items, one per row and in
 * the same order.
 */
public final class GeoContactContextMapper extends fv.l_2 implements ev.l_2 {
    public static final GeoContactContextMapper INSTANCE = new GeoContactContextMapper(1);

    @Override
    public Object invoke(Object obj) {
        List<GeoContactContextLoader.GeoContactContext> contacts =
            (List<GeoContactContextLoader.GeoContactContext>) obj;
        fv.k_2.c(contacts);

        ArrayList<GeoDetail.GeoContactContextDetail> mappedContacts =
            new ArrayList<GeoDetail.GeoContactContextDetail>(su.m_2.p(contacts, 10));
        // An empty input list yields an empty result list.
        Iterator iterator = contacts.iterator();
        while (iterator.hasNext()) {
            GeoContactContextLoader.GeoContactContext contact =
                (GeoContactContextLoader.GeoContactContext) iterator.next();
            fv.k_2.c(contact);

            GeoDetail.GeoContactContextDetail geoContactContextDetail = GeoLeadMapper.toLeadContext(contact);
            mappedContacts.add(geoContactContextDetail);
        }
        return mappedContacts;
    }

    public GeoContactContextMapper(int n) {
        super(n);
    }
}
