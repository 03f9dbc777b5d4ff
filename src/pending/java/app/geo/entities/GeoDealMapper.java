package app.geo.entities;

import app.geo.map.GeoDetail;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Maps the queried GeoDeal list to GeoDealDetail items, one per row and in input order. An empty
 * list maps to an empty list.
 */
public final class GeoDealMapper extends fv.l_2 implements ev.l_2 {
    public static final GeoDealMapper INSTANCE = new GeoDealMapper(1);

    @Override
    public Object invoke(Object obj) {
        List<GeoDealLoader.GeoDeal> deals = (List<GeoDealLoader.GeoDeal>) obj;
        fv.k_2.c(deals);

        ArrayList<GeoDetail.GeoDealDetail> mappedDeals =
            new ArrayList<GeoDetail.GeoDealDetail>(su.m_2.p(deals, 10));
        Iterator iterator = deals.iterator();
        while (iterator.hasNext()) {
            GeoDealLoader.GeoDeal deal = (GeoDealLoader.GeoDeal) iterator.next();
            fv.k_2.c(deal);

            GeoDetail.GeoDealDetail geoDealDetail = GeoLeadMapper.toLeadDetails(deal);
            mappedDeals.add(geoDealDetail);
        }
        return mappedDeals;
    }

    public GeoDealMapper(int n) {
        super(n);
    }
}
