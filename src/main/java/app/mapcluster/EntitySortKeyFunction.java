/*
 * Produces one of two sort keys for a visit-mode cluster detail, chosen by mode. Mode 0 yields an
 * integer kind priority; any other mode yields a CollationKey of the display title, built with the
 * owning comparator's Collator. EntityComparator pairs the two so that details sort by kind and
 * then alphabetically under that collator's rules. Both keys accept only the three visit-mode
 * detail kinds. Plain contact, lead and deal details and NoDetail throw IllegalArgumentException,
 * and any other subtype throws NoWhenBranchMatchedException.
 */
package app.mapcluster;

import java.text.Collator;

import formatting.TitleFormatter;
import kotlin.jvm.functions.Function1;
import app.geo.map.GeoDetail;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EntitySortKeyFunction extends Lambda implements Function1 {
    /**
     * 0 selects the priority key; every other value selects the title key.
     */
    public final int mode;
    public final EntityComparator comparator;

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0: {
                GeoDetail geoDetail = (GeoDetail) obj;
                Intrinsics.checkNotNullParameter(geoDetail, "it");
                this.comparator.getClass();
                // Lead-with-visits rows sort first (0), contact context rows second (1) and lead
                // context rows last (2). For example, a lead context detail and a lead with visits
                // compare as 2 against 0, so the lead with visits comes first whatever their
                // titles.
                int priority;
                if (geoDetail instanceof GeoDetail.GeoLeadWithVisitsDetail) {
                    priority = 0;
                } else if (geoDetail instanceof GeoDetail.GeoContactContextDetail) {
                    priority = 1;
                } else {
                    if (!(geoDetail instanceof GeoDetail.GeoLeadContextDetail)) {
                        if (((geoDetail instanceof GeoDetail.GeoContactDetail ? true : geoDetail instanceof GeoDetail.GeoLeadDetail) ? true : geoDetail instanceof GeoDetail.GeoDealDetail) ? true : Intrinsics.areEqual(geoDetail, GeoDetail.NoDetail.INSTANCE)) {
                            throw new IllegalArgumentException(geoDetail + " should never appear in visit mode cluster!");
                        }
                        throw new NoWhenBranchMatchedException();
                    }
                    priority = 2;
                }
                return priority;
            }
            default: {
                GeoDetail geoDetail = (GeoDetail) obj;
                Intrinsics.checkNotNullParameter(geoDetail, "it");
                Collator collator = this.comparator.collator;
                String title;
                // Both lead kinds build the title from first name, last name and company through
                // TitleFormatter. Contacts use their stored name directly.
                if (geoDetail instanceof GeoDetail.GeoLeadContextDetail) {
                    GeoDetail.GeoLeadContextDetail leadContextDetail = (GeoDetail.GeoLeadContextDetail) geoDetail;
                    String companyName = leadContextDetail.companyName;
                    title = TitleFormatter.getTitle(leadContextDetail.firstName, leadContextDetail.lastName, companyName);
                    Intrinsics.checkNotNullExpressionValue(title, "getTitle(...)");
                } else if (geoDetail instanceof GeoDetail.GeoContactContextDetail) {
                    title = ((GeoDetail.GeoContactContextDetail) geoDetail).name;
                } else {
                    if (!(geoDetail instanceof GeoDetail.GeoLeadWithVisitsDetail)) {
                        if (((geoDetail instanceof GeoDetail.GeoContactDetail ? true : geoDetail instanceof GeoDetail.GeoLeadDetail) ? true : geoDetail instanceof GeoDetail.GeoDealDetail) ? true : geoDetail.equals(GeoDetail.NoDetail.INSTANCE)) {
                            throw new IllegalArgumentException(geoDetail + " should never appear in visit mode cluster!");
                        }
                        throw new NoWhenBranchMatchedException();
                    }
                    GeoDetail.GeoLeadWithVisitsDetail leadWithVisitsDetail = (GeoDetail.GeoLeadWithVisitsDetail) geoDetail;
                    String companyName = leadWithVisitsDetail.companyName;
                    title = TitleFormatter.getTitle(leadWithVisitsDetail.firstName, leadWithVisitsDetail.lastName, companyName);
                    Intrinsics.checkNotNullExpressionValue(title, "getTitle(...)");
                }
                // Collation keys compare under the collator's locale rules rather than by raw char
                // codes. The order therefore depends on the Collator the comparator was given.
                return collator.getCollationKey(title);
            }
        }
    }

    public EntitySortKeyFunction(EntityComparator entityComparator, int i) {
        super(1);
        this.mode = i;
        this.comparator = entityComparator;
    }
}
