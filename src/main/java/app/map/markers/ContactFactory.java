/*
 * Turns one contact's attribute map into a GeoContactDetail, looking each attribute up by a newly
 * built Attribute key and treating a value of the wrong type as absent. A missing display name
 * becomes an empty string, while title and company stay null. Only the owner lookup can make the
 * build fail.
 */
package app.map.markers;

import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.HybridId;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactCompanyNameAttribute;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactDisplayNameAttribute;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactIsOrganisationAttribute;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactTitleAttribute;

import app.filters.BooleanValue;
import app.filters.HybridEntityValue;
import app.geo.map.GeoDetail;

import java.util.Map;

/**
 * Builds a contact's map detail from the contact attributes of AttributeRegistry; a contact
 * without the organisation flag counts as a person.
 */
public final class ContactFactory implements EntityFactory {
    /**
     * The builder keeps no state, so one shared instance serves every contact.
     */
    public static final ContactFactory INSTANCE = new ContactFactory();

    @Override
    public final GeoDetail create(final HybridId hybridId, final Map values) {
        String name = AttributeValues.getString(values, new Attribute(ContactDisplayNameAttribute.ATTRIBUTE, null, 2, null));
        Object organisation = values.get(new Attribute(ContactIsOrganisationAttribute.ATTRIBUTE, null, 2, null));
        // Only a BooleanValue holding TRUE marks an organisation. A missing flag, a false or null
        // value, or any other type gives false.
        boolean isOrganisation = organisation instanceof BooleanValue && Boolean.TRUE.equals(((BooleanValue) organisation).value);
        String title = AttributeValues.getString(values, new Attribute(ContactTitleAttribute.ATTRIBUTE, null, 2, null));
        Object company = values.get(new Attribute(ContactCompanyNameAttribute.ATTRIBUTE, null, 2, null));
        // The company entry may be a linked entity, whose display name is used, or plain text read
        // through getString. Any other type gives null.
        String companyName = company instanceof HybridEntityValue ? ((HybridEntityValue) company).displayName : AttributeValues.getString(values, new Attribute(ContactCompanyNameAttribute.ATTRIBUTE, null, 2, null));
        // Read last, but it throws IllegalStateException when the map has no owner, so such a
        // contact yields no detail at all.
        long ownerId = AttributeValues.getOwnerId(values);
        return new GeoDetail.GeoContactDetail(hybridId, name != null ? name : "", isOrganisation, title, companyName, ownerId);
    }
}
