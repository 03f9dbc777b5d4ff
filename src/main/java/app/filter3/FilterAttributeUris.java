/*
 * Maps a FilterDefinition on a custom-field attribute to what a query on that field needs: the
 * numeric field id, a provider URI for the field's values, and an alternate URI for the fields
 * themselves. Each of the three lookups first requires a custom-field identifier and throws
 * IllegalArgumentException otherwise. Each then chooses by filterable model, and for contacts
 * isSalesAccountAttribute picks between the sales-account and the contact tables. Models other
 * than deal, lead and contact throw IllegalStateException.
 */
package app.filter3;

import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.AttributeIdentifier;

import app.filters.FilterableModel;

import kotlin.jvm.internal.Intrinsics;

public final class FilterAttributeUris {
    /**
     * Parses the attribute's name as the field id. For contacts only the part before the first
     * colon is used, so "42:x" gives 42, and a name with no colon is kept whole. Other models
     * parse the name as is, and a non-numeric result throws NumberFormatException.
     */
    public static final long attributeIdOf(FilterDefinition filterDefinition) {
        Attribute attribute = filterDefinition.attribute;
        if (!(attribute.getIdentifier() instanceof AttributeIdentifier.CustomFieldAttributeIdentifier)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        String attributeName = attribute.getName();
        Intrinsics.checkNotNullParameter(attributeName, "attributeName");
        FilterableModel filterableModel = filterDefinition.filterableModel;
        Intrinsics.checkNotNullParameter(filterableModel, "filterableModel");
        if (filterableModel == FilterableModel.CONTACT) {
            attributeName = kotlin.text.StringsKt.substringBefore(attributeName, ":", attributeName);
        }
        return Long.parseLong(attributeName);
    }

    public static final Uri contentUriOf(FilterDefinition filterDefinition) {
        Attribute attribute = filterDefinition.attribute;
        if (!(attribute.getIdentifier() instanceof AttributeIdentifier.CustomFieldAttributeIdentifier)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        switch (filterDefinition.filterableModel) {
            case DEAL: {
                Uri CONTENT_URI = ProviderContract.DealCustomFieldValues.CONTENT_URI;
                Intrinsics.checkNotNullExpressionValue(CONTENT_URI, "CONTENT_URI");
                return CONTENT_URI;
            }
            case LEAD: {
                Uri CONTENT_URI2 = ProviderContract.LeadCustomFieldValues.CONTENT_URI;
                Intrinsics.checkNotNullExpressionValue(CONTENT_URI2, "CONTENT_URI");
                return CONTENT_URI2;
            }
            // Contacts cover two kinds of record, so the identifier's name prefix decides between
            // the sales-account and the contact value tables.
            case CONTACT: {
                Uri contentUri = isSalesAccountAttribute(attribute) ? ProviderContract.SalesAccountCustomFieldValues.CONTENT_URI : ProviderContract.ContactCustomFieldValues.CONTENT_URI;
                Intrinsics.checkNotNull(contentUri);
                return contentUri;
            }
            default:
                throw new IllegalStateException("Unsupported definition: " + filterDefinition);
        }
    }

    /**
     * Same dispatch as contentUriOf, but returns the URIs of the custom-field tables rather than
     * their value tables.
     */
    public static final Uri alternateContentUriOf(FilterDefinition filterDefinition) {
        Attribute attribute = filterDefinition.attribute;
        if (!(attribute.getIdentifier() instanceof AttributeIdentifier.CustomFieldAttributeIdentifier)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        switch (filterDefinition.filterableModel) {
            case DEAL: {
                Uri CONTENT_URI = ProviderContract.DealCustomFields.CONTENT_URI;
                Intrinsics.checkNotNullExpressionValue(CONTENT_URI, "CONTENT_URI");
                return CONTENT_URI;
            }
            case LEAD: {
                Uri CONTENT_URI2 = ProviderContract.LeadCustomFields.CONTENT_URI;
                Intrinsics.checkNotNullExpressionValue(CONTENT_URI2, "CONTENT_URI");
                return CONTENT_URI2;
            }
            case CONTACT: {
                Uri contentUri = isSalesAccountAttribute(attribute) ? ProviderContract.SalesAccountCustomFields.CONTENT_URI : ProviderContract.ContactCustomFields.CONTENT_URI;
                Intrinsics.checkNotNull(contentUri);
                return contentUri;
            }
            default:
                throw new IllegalStateException("Unsupported definition: " + filterDefinition);
        }
    }

    /**
     * True only for custom-field identifiers whose name starts with "sales_account", compared
     * case-sensitively since ignoreCase is false; any other identifier type gives false.
     */
    public static final boolean isSalesAccountAttribute(Attribute attribute) {
        Intrinsics.checkNotNullParameter(attribute, "<this>");
        AttributeIdentifier identifier = attribute.getIdentifier();
        Intrinsics.checkNotNullParameter(identifier, "<this>");
        return (identifier instanceof AttributeIdentifier.CustomFieldAttributeIdentifier) && kotlin.text.StringsKt.startsWith(identifier.getName(), "sales_account", false);
    }
}
