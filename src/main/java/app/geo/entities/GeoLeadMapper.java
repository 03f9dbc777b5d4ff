/*
 * Converts the row objects of the geo loaders into GeoDetail view models, one static method per
 * row type. Every method puts the row's local id as the first HybridId argument and copies the
 * remaining fields across. Two of them also derive a value: a visit state, or typed customer and
 * prospect statuses.
 */
package app.geo.entities;

import app.geo.map.GeoDetail;
import com.selratia.base.telderen.HybridId;
import contacts2.CustomerStatus;
import contacts2.ProspectStatus;

public final class GeoLeadMapper {
    public static final GeoDetail.GeoLeadDetail toGeoLead(GeoLeadLoader.GeoLead geoLead) {
        // Title comes before company name here, the reverse of GeoLead's field order; both are
        // Strings, so swapping them would compile and silently mix them up.
        return new GeoDetail.GeoLeadDetail(new HybridId(Long.valueOf(geoLead.getLocalId()), null, 2, null), geoLead.getOwnerId(), geoLead.getFirstName(), geoLead.getLastName(), geoLead.getTitle(), geoLead.getCompanyName(), geoLead.getStatusName());
    }

    public static final GeoDetail.GeoLeadWithVisitsDetail toGeoLeadWithVisit(GeoLeadWithVisitLoader.GeoLeadWithVisit geoLeadWithVisit) {
        Long outcomeId = geoLeadWithVisit.getOutcomeId();
        // A null outcome id selects NoVisit; otherwise LastVisit gets the outcome id and
        // visitedAt, which is passed on as is.
        GeoDetail.GeoLeadWithVisitsDetail.LastVisitInfo2 lastVisitInfo = outcomeId != null ? new GeoDetail.GeoLeadWithVisitsDetail.LastVisitInfo2.LastVisit(outcomeId.longValue(), geoLeadWithVisit.getVisitedAt()) : GeoDetail.GeoLeadWithVisitsDetail.LastVisitInfo2.NoVisit.INSTANCE;
        return new GeoDetail.GeoLeadWithVisitsDetail(new HybridId(Long.valueOf(geoLeadWithVisit.getLocalId()), null, 2, null), geoLeadWithVisit.getOwnerId(), geoLeadWithVisit.getFirstName(), geoLeadWithVisit.getLastName(), geoLeadWithVisit.getTitle(), geoLeadWithVisit.getCompanyName(), lastVisitInfo);
    }

    public static final GeoDetail.GeoLeadContextDetail toGeoLeadContext(GeoLeadContextLoader.GeoLeadContext geoLeadContext) {
        // As in toGeoLead, title is passed before company name.
        return new GeoDetail.GeoLeadContextDetail(new HybridId(Long.valueOf(geoLeadContext.getLocalId()), null, 2, null), geoLeadContext.getFirstName(), geoLeadContext.getLastName(), geoLeadContext.getTitle(), geoLeadContext.getCompanyName());
    }

    public static final GeoDetail.GeoDealDetail toLeadDetails(GeoDealLoader.GeoDeal geoDeal) {
        return new GeoDetail.GeoDealDetail(new HybridId(Long.valueOf(geoDeal.getLocalId()), null, 2, null), geoDeal.getName(), geoDeal.getEntityName(), geoDeal.getScope(), geoDeal.getCurrency(), geoDeal.getStageName(), geoDeal.getPipelineName());
    }

    public static final GeoDetail.GeoContactDetail toLeadSummary(GeoContactLoader.GeoContact geoContact) {
        return new GeoDetail.GeoContactDetail(new HybridId(Long.valueOf(geoContact.getLocalId()), null, 2, null), geoContact.getName(), geoContact.isOrganisation(), geoContact.getTitle(), geoContact.getCompanyName(), geoContact.getOwnerId());
    }

    public static final GeoDetail.GeoContactContextDetail toLeadContext(GeoContactContextLoader.GeoContactContext geoContactContext) {
        // The local id here is already a boxed Long and goes into HybridId unchanged, unlike the
        // other methods, which box a primitive.
        Long localId = geoContactContext.getLocalId();
        HybridId hybridId = new HybridId(localId, null, 2, null);
        String name = geoContactContext.getName();
        boolean isOrganisation = geoContactContext.isOrganisation();
        String companyName = geoContactContext.getCompanyName();
        String title = geoContactContext.getTitle();
        String customerStatus = geoContactContext.getCustomerStatus();
        // The stored status codes go through each type's Lookup.fromCode, so the detail receives
        // CustomerStatus and ProspectStatus values rather than raw strings.
        CustomerStatus customerStatus2 = CustomerStatus.Lookup.fromCode(customerStatus);
        String prospectStatus = geoContactContext.getProspectStatus();
        ProspectStatus prospectStatus2 = ProspectStatus.Lookup.fromCode(prospectStatus);
        return new GeoDetail.GeoContactContextDetail(hybridId, name, isOrganisation, companyName, title, customerStatus2, prospectStatus2);
    }
}
