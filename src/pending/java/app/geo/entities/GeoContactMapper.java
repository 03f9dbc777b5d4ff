package app.geo.entities;

import app.geo.map.GeoDetail;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Maps the queried GeoContact list to GeoContactDetail items, one per row and in the same order.
 * An empty list maps to an empty list.
 */
public final class GeoContactMapper extends fv.l_2 implements ev.l_2 {
    public static final GeoContactMapper INSTANCE = new GeoContactMapper(1);

    @Override
    public Object invoke(Object obj) {
        List<GeoContactLoader.GeoContact> contacts = (List<GeoContactLoader.GeoContact>) obj;
        fv.k_2.c(contacts);

        ArrayList<GeoDetail.GeoContactDetail> mappedContacts =
            new ArrayList<GeoDetail.GeoContactDetail>(su.m_2.p(contacts, 10));
        Iterator iterator = contacts.iterator();
        while (iterator.hasNext()) {
            GeoContactLoader.GeoContact contact = (GeoContactLoader.GeoContact) iterator.next();
            fv.k_2.c(contact);

            GeoDetail.GeoContactDetail geoContactDetail = GeoLeadMapper.toLeadSummary(contact);
            mappedContacts.add(geoContactDetail);
        }
        return mappedContacts;
    }

    public GeoContactMapper(int n) {
        super(n);
    }
}
