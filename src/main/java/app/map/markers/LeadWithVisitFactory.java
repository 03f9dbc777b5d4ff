/*
 * Builds a GeoLeadWithVisitsDetail from a lead's HybridId and its attribute values. Names and
 * title come as strings through AttributeValues, and the company name is taken only from a
 * NameAndCompanyFlag value. The last visit is built from two attributes that must both be present
 * with the expected types. Each lookup builds a new Attribute key, so it finds an entry only when
 * Attribute compares equal by value.
 */
package app.map.markers;

import kotlin.jvm.internal.Intrinsics;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.HybridId;
import com.selratia.base.telderen.LastVisitDate;
import com.selratia.base.telderen.LastTalvaVio;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadCompanyNameAttribute;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadFirstNameAttribute;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadLastNameAttribute;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadTitleAttribute;

import app.filters.DateFilterValue;
import app.filters.NameAndCompanyFlag;
import app.filters.TalvaVioAttributeData;
import app.geo.map.GeoDetail;
import org.joda.time.DateTime;

import java.util.Map;

public final class LeadWithVisitFactory implements EntityFactory {
    public static final LeadWithVisitFactory INSTANCE = new LeadWithVisitFactory();

    @Override
    public final GeoDetail create(final HybridId hybridId, final Map values) {
        GeoDetail.GeoLeadWithVisitsDetail.LastVisitInfo2.LastVisit lastVisit = null;
        final long ownerId = AttributeValues.getOwnerId(values);
        String leadFirstName = AttributeValues.getString(values, new Attribute(LeadFirstNameAttribute.ATTRIBUTE, null, 2, null));
        String leadLastName = AttributeValues.getString(values, new Attribute(LeadLastNameAttribute.ATTRIBUTE, null, 2, null));
        String leadTitle = AttributeValues.getString(values, new Attribute(LeadTitleAttribute.ATTRIBUTE, null, 2, null));
        Object att = values.get(new Attribute(LeadCompanyNameAttribute.ATTRIBUTE, null, 2, null));
        // A value of any other type, or no value at all, leaves the company name null rather than
        // failing.
        if (!(att instanceof NameAndCompanyFlag)) {
            att = null;
        }
        NameAndCompanyFlag nameAndCompanyFlag = (NameAndCompanyFlag) att;
        String companyName = nameAndCompanyFlag != null ? nameAndCompanyFlag.name : null;
        Object talvaVio = values.get(new Attribute(LastTalvaVio.ATTRIBUTE, null, 2, null));
        if (!(talvaVio instanceof TalvaVioAttributeData)) {
            talvaVio = null;
        }
        TalvaVioAttributeData outcome = (TalvaVioAttributeData) talvaVio;
        // A visit needs both a TalvaVioAttributeData, which supplies the id, and a
        // DateFilterValue, which supplies the date. Without the first, or with the first but no
        // DateFilterValue, the result is NoVisit.
        if (outcome != null) {
            Object att2 = values.get(new Attribute(LastVisitDate.ATTRIBUTE, null, 2, null));
            if (!(att2 instanceof DateFilterValue)) {
                att2 = null;
            }
            DateFilterValue date = (DateFilterValue) att2;
            if (date != null) {
                DateTime mDate = date.date;
                // A DateFilterValue whose date is null throws NullPointerException here instead of
                // falling back to NoVisit.
                Intrinsics.checkNotNullExpressionValue(mDate, "mDate");
                long id = outcome.id;
                lastVisit = new GeoDetail.GeoLeadWithVisitsDetail.LastVisitInfo2.LastVisit(id, mDate);
            }
        }
        // Example: an outcome with id 7 and a date gives LastVisit(7, date); otherwise the shared
        // NoVisit.INSTANCE is used.
        return new GeoDetail.GeoLeadWithVisitsDetail(hybridId, ownerId, leadFirstName, leadLastName, leadTitle, companyName, lastVisit != null ? lastVisit : GeoDetail.GeoLeadWithVisitsDetail.LastVisitInfo2.NoVisit.INSTANCE);
    }
}
