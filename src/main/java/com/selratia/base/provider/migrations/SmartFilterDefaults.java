/*
 * Supplies default list settings for leads, contacts and deals: which attribute columns to show
 * and how to sort them. getDefaultFilters builds a fresh map on each call, combining fixed
 * per-model attributes with a set chosen by getAttributes. The sort map is built once at class
 * load. SORTING, defaultSorts and columns are aliases of these members.
 */
package com.selratia.base.provider.migrations;

import kotlin.collections.CollectionsKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier;

import app.attributes2.AttributeSupport;
import kotlin.Pair;
import datamodel.DataModel;
import app.filters.FilterableModel;
import kotlin.jvm.internal.Intrinsics;
import filters.ListItemEntry;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;

public final class SmartFilterDefaults {
    /**
     * Maps each model to a one-entry list that sorts by its last activity date, descending; it is
     * typed Object, so callers must cast it to use it as a map.
     */
    public static final Object DEFAULT_SORT_ORDERS;

    /**
     * Only DEAL, LEAD and CONTACT have a DataModel; any other constant throws
     * UnsupportedOperationException naming it, and null fails the check first.
     */
    public static final DataModel toDataModel(FilterableModel filterableModel) {
        Intrinsics.checkNotNullParameter(filterableModel, "<this>");
        switch (filterableModel) {
            case DEAL:
                return DataModel.Deals;
            case LEAD:
                return DataModel.Leads;
            case CONTACT:
                return DataModel.Contacts;
            default:
                throw new UnsupportedOperationException("Unexpected model ".concat(String.valueOf(filterableModel)));
        }
    }

    /**
     * true picks the grouped attribute set and false the owner set; the final throw is unreachable
     * because a boolean has only these two values.
     */
    public static final Set<Attribute> getAttributes(boolean grouped) {
        if (grouped) {
            return AttributeSupport.SingleAttributeSupport.GroupedAttributeSupport.INSTANCE.attributeList();
        }
        if (!grouped) {
            return AttributeSupport.SingleAttributeSupport.OwnerAttributeSupport.INSTANCE.attributeList();
        }
        throw new NoWhenBranchMatchedException();
    }

    public static final Map<FilterableModel, List<Attribute>> getDefaultFilters(boolean grouped) {
        // Each list is the model's leading attributes, then every attribute from getAttributes,
        // then its last-activity-date attribute at the end. For LEAD with grouped true that is
        // display name, company name, status, the grouped set, then last activity date. Contacts
        // lead with display name only, and deals with name, stage and decimal value.
        return MapsKt.mapOf(new Pair[]{new Pair(FilterableModel.LEAD, CollectionsKt.plus(CollectionsKt.plus((Collection) ArraysKt.asList(new Attribute[]{new Attribute(ModelAttributeIdentifier.LeadAttributeIdentifier.LeadDisplayNameAttribute.ATTRIBUTE, null, 2, null), new Attribute(ModelAttributeIdentifier.LeadAttributeIdentifier.LeadCompanyNameAttribute.ATTRIBUTE, null, 2, null), new Attribute(ModelAttributeIdentifier.LeadAttributeIdentifier.LeadStatusAttribute.ATTRIBUTE, null, 2, null)}), getAttributes(grouped)), new Attribute(ModelAttributeIdentifier.LeadAttributeIdentifier.LeadLastActivityDateAttribute.ATTRIBUTE, null, 2, null))), new Pair(FilterableModel.CONTACT, CollectionsKt.plus(CollectionsKt.plus((Collection) CollectionsKt.listOf(new Attribute(ModelAttributeIdentifier.ContactAttributeIdentifier.ContactDisplayNameAttribute.ATTRIBUTE, null, 2, null)), getAttributes(grouped)), new Attribute(ModelAttributeIdentifier.ContactAttributeIdentifier.ContactLastActivityDateAttribute.ATTRIBUTE, null, 2, null))), new Pair(FilterableModel.DEAL, CollectionsKt.plus(CollectionsKt.plus((Collection) ArraysKt.asList(new Attribute[]{new Attribute(ModelAttributeIdentifier.DealAttributeIdentifier.DealNameAttribute.ATTRIBUTE, null, 2, null), new Attribute(ModelAttributeIdentifier.DealAttributeIdentifier.DealStageAttribute.ATTRIBUTE, null, 2, null), new Attribute(ModelAttributeIdentifier.DealAttributeIdentifier.DealDecimalValueAttribute.ATTRIBUTE, null, 2, null)}), getAttributes(grouped)), new Attribute(ModelAttributeIdentifier.DealAttributeIdentifier.DealLastActivityDateAttribute.ATTRIBUTE, null, 2, null)))});
    }

    static {
        // This block must stay above the SORTING and defaultSorts fields, because static
        // initializers run in source order and those aliases would otherwise copy null.
        ListItemEntry.SortDirection sortDirection = ListItemEntry.SortDirection.DESCENDING;
        DEFAULT_SORT_ORDERS = MapsKt.mapOf(new Pair[]{new Pair(FilterableModel.LEAD, CollectionsKt.listOf(new ListItemEntry(new Attribute(ModelAttributeIdentifier.LeadAttributeIdentifier.LeadLastActivityDateAttribute.ATTRIBUTE, null, 2, null), sortDirection))), new Pair(FilterableModel.CONTACT, CollectionsKt.listOf(new ListItemEntry(new Attribute(ModelAttributeIdentifier.ContactAttributeIdentifier.ContactLastActivityDateAttribute.ATTRIBUTE, null, 2, null), sortDirection))), new Pair(FilterableModel.DEAL, CollectionsKt.listOf(new ListItemEntry(new Attribute(ModelAttributeIdentifier.DealAttributeIdentifier.DealLastActivityDateAttribute.ATTRIBUTE, null, 2, null), sortDirection)))});
    }

    /**
     * The account sync's name for DEFAULT_SORT_ORDERS.
     */
    public static final Object SORTING = DEFAULT_SORT_ORDERS;

    /**
     * The list sync's name for DEFAULT_SORT_ORDERS.
     */
    public static final Object defaultSorts = DEFAULT_SORT_ORDERS;

    /**
     * The account sync's name for getDefaultFilters.
     */
    public static final Map<FilterableModel, List<Attribute>> columns(boolean grouped) {
        // Each call builds a new map, so results from separate calls are equal in content but are
        // not the same object.
        return getDefaultFilters(grouped);
    }
}
