/*
 * Turns one lead's attribute map into a GeoLeadDetail. The owner is read first, so a lead without
 * one throws IllegalStateException before any other lookup. First name, last name, title and
 * company stay null when they are absent or of another type. Only the status falls back to an
 * empty string.
 */
package app.map.markers;

import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.HybridId;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadCompanyNameAttribute;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadFirstNameAttribute;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadLastNameAttribute;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadStatusAttribute;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadTitleAttribute;

import app.filters.NameAndCompanyFlag;
import app.filters.NumericAttributeData;
import app.geo.map.GeoDetail;

import java.util.Map;

/**
 * Builds a lead's map detail from the lead attributes of AttributeRegistry; a lead status that
 * is missing gives an empty status name.
 */
public final class LeadFactory implements EntityFactory {
    /**
     * The builder keeps no state, so one shared instance serves every lead.
     */
    public static final LeadFactory INSTANCE = new LeadFactory();

    @Override
    public final GeoDetail create(final HybridId hybridId, final Map values) {
        long ownerId = AttributeValues.getOwnerId(values);
        String firstName = AttributeValues.getString(values, new Attribute(LeadFirstNameAttribute.ATTRIBUTE, null, 2, null));
        String lastName = AttributeValues.getString(values, new Attribute(LeadLastNameAttribute.ATTRIBUTE, null, 2, null));
        String title = AttributeValues.getString(values, new Attribute(LeadTitleAttribute.ATTRIBUTE, null, 2, null));
        Object company = values.get(new Attribute(LeadCompanyNameAttribute.ATTRIBUTE, null, 2, null));
        // The company is read only from a NameAndCompanyFlag. Plain text here gives null, unlike
        // the contact builder's text fallback.
        String companyName = company instanceof NameAndCompanyFlag ? ((NameAndCompanyFlag) company).name : null;
        Object status = values.get(new Attribute(LeadStatusAttribute.ATTRIBUTE, null, 2, null));
        // The status label is the mName of a NumericAttributeData. Any other value type counts as
        // no status.
        String statusName = status instanceof NumericAttributeData ? ((NumericAttributeData) status).mName : null;
        return new GeoDetail.GeoLeadDetail(hybridId, ownerId, firstName, lastName, title, companyName, statusName != null ? statusName : "");
    }
}
