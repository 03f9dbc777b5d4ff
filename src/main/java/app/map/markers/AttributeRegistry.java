/*
 * Holds fixed lists of map attributes for each geo entity type and serves them through the shared
 * INSTANCE. attributesFor reads entityAttributes alone, while attributesWithCommon reads
 * mergedAttributes and puts the location attribute in front. mergedAttributes is built once from
 * leadAttributes and entityAttributes when the class loads. The maps and lists are built once and
 * shared by every caller, and each list keeps the order it is written in here. Types with no
 * entry, such as CONTEXT_CONTACT and CONTEXT_LEAD, get an empty list from attributesFor and only
 * the location attribute from attributesWithCommon.
 */
package app.map.markers;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.EmptyList;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.LastVisitDate;
import com.selratia.base.telderen.LastTalvaVio;
import com.selratia.base.telderen.LocationAttribute;
import com.selratia.base.telderen.Owner;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactCompanyNameAttribute;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactDisplayNameAttribute;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactIsOrganisationAttribute;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactTitleAttribute;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealCompanyAttribute;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealContactAttribute;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealCurrencyAttribute;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealDecimalValueAttribute;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealNameAttribute;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealStageAttribute;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadCompanyNameAttribute;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadFirstNameAttribute;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadLastNameAttribute;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadStatusAttribute;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadTitleAttribute;
import com.selratia.base.ui.map.representation.model.HybridGeoDataSource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AttributeRegistry implements AttributeSource {
    /**
     * Maps only LEAD to a single LastTalvaVio attribute; it feeds mergedAttributes, and neither
     * method reads it directly.
     */
    public static final Map<HybridGeoDataSource.GeoEntityType, List<Attribute>> leadAttributes = MapsKt.mapOf(new Pair<>(HybridGeoDataSource.GeoEntityType.LEAD, CollectionsKt.listOf(new Attribute(LastTalvaVio.ATTRIBUTE, null, 2, null))));
    /**
     * Typed as Object, so each reader casts it back to Map. It covers LEAD (six attributes),
     * LEAD_WITH_VISIT, DEAL (six) and CONTACT (five). LEAD_WITH_VISIT holds the same six lead
     * attributes in another order, plus LastTalvaVio and LastVisitDate, eight in all.
     */
    public static final Object entityAttributes = MapsKt.mapOf(new Pair[]{new Pair<>(HybridGeoDataSource.GeoEntityType.LEAD, CollectionsKt.listOf(new Attribute[]{new Attribute(LeadFirstNameAttribute.ATTRIBUTE, null, 2, null), new Attribute(LeadLastNameAttribute.ATTRIBUTE, null, 2, null), new Attribute(LeadCompanyNameAttribute.ATTRIBUTE, null, 2, null), new Attribute(LeadTitleAttribute.ATTRIBUTE, null, 2, null), new Attribute(Owner.ATTRIBUTE, null, 2, null), new Attribute(LeadStatusAttribute.ATTRIBUTE, null, 2, null)})), new Pair<>(HybridGeoDataSource.GeoEntityType.LEAD_WITH_VISIT, CollectionsKt.listOf(new Attribute[]{new Attribute(Owner.ATTRIBUTE, null, 2, null), new Attribute(LeadFirstNameAttribute.ATTRIBUTE, null, 2, null), new Attribute(LeadLastNameAttribute.ATTRIBUTE, null, 2, null), new Attribute(LeadTitleAttribute.ATTRIBUTE, null, 2, null), new Attribute(LeadCompanyNameAttribute.ATTRIBUTE, null, 2, null), new Attribute(LastTalvaVio.ATTRIBUTE, null, 2, null), new Attribute(LastVisitDate.ATTRIBUTE, null, 2, null), new Attribute(LeadStatusAttribute.ATTRIBUTE, null, 2, null)})), new Pair<>(HybridGeoDataSource.GeoEntityType.DEAL, CollectionsKt.listOf(new Attribute[]{new Attribute(DealNameAttribute.ATTRIBUTE, null, 2, null), new Attribute(DealDecimalValueAttribute.ATTRIBUTE, null, 2, null), new Attribute(DealCurrencyAttribute.ATTRIBUTE, null, 2, null), new Attribute(DealStageAttribute.ATTRIBUTE, null, 2, null), new Attribute(DealContactAttribute.ATTRIBUTE, null, 2, null), new Attribute(DealCompanyAttribute.ATTRIBUTE, null, 2, null)})), new Pair<>(HybridGeoDataSource.GeoEntityType.CONTACT, CollectionsKt.listOf(new Attribute[]{new Attribute(ContactDisplayNameAttribute.ATTRIBUTE, null, 2, null), new Attribute(ContactIsOrganisationAttribute.ATTRIBUTE, null, 2, null), new Attribute(ContactTitleAttribute.ATTRIBUTE, null, 2, null), new Attribute(ContactCompanyNameAttribute.ATTRIBUTE, null, 2, null), new Attribute(Owner.ATTRIBUTE, null, 2, null)}))});
    // Entries of entityAttributes take precedence over leadAttributes
    public static final Map mergedAttributes = MapsKt.plus(leadAttributes, (Map) entityAttributes);
    /**
     * Single shared instance; the class keeps no per-instance state, so all callers see the same
     * lists.
     */
    public static final AttributeRegistry INSTANCE = new AttributeRegistry();

    /**
     * Returns the list stored for the type in entityAttributes, without the location attribute, or
     * EmptyList.INSTANCE when the type has no entry.
     */
    @Override
    public final List<Attribute> attributesFor(final HybridGeoDataSource.GeoEntityType geoEntityType) {
        Intrinsics.checkNotNullParameter(geoEntityType, "geoEntityType");
        List list = (List) ((Map) entityAttributes).get(geoEntityType);
        // A missing key gives the shared empty list rather than null, so the result never needs a
        // null check.
        return list != null ? list : EmptyList.INSTANCE;
    }

    /**
     * Builds a new list on each call: the location attribute first, then the type's list from
     * mergedAttributes. For DEAL that gives seven entries, location followed by the six deal
     * attributes in order. For a type with no entry it gives a one-element list holding only
     * location.
     */
    @Override
    public final ArrayList attributesWithCommon(final HybridGeoDataSource.GeoEntityType geoEntityType) {
        Intrinsics.checkNotNullParameter(geoEntityType, "geoEntityType");
        Collection<Attribute> h = (Collection) CollectionsKt.listOf(new Attribute(LocationAttribute.LOCATION, null, 2, null));
        // For LEAD this lookup yields the six-attribute list, not the single LastTalvaVio entry.
        List list = (List) mergedAttributes.get(geoEntityType);
        if (list == null) {
            list = (List) EmptyList.INSTANCE;
        }
        return (ArrayList) CollectionsKt.plus(h, list);
    }
}
