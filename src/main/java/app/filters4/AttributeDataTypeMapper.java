/*
 * Converts a list of custom field descriptors into custom-field attribute supports for one
 * filterable model. It first filters the list through fn.Preconditions.withoutAddressFields, then
 * maps each descriptor's field type to an AttributeJson data type. It runs as a Kotlin
 * one-argument function, and FilterableAttributesProvider wraps it in DispatchingCallback kind 0
 * to map each emission of custom fields.
 */
package app.filters4;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import app.attributes2.AttributeSupport;
import app.filters.FilterableModel;

import com.selratia.base.telderen.AttributeIdentifier;
import com.selratia.base.telderen.AttributeJson;

import customfields.CustomFieldDescriptor;

import kotlin.NoWhenBranchMatchedException;

import java.util.ArrayList;
import java.util.List;

public final class AttributeDataTypeMapper extends Lambda implements Function1 {
    /**
     * Model placed, as a one-element set, into every identifier this mapper builds.
     */
    public final FilterableModel filterableModel;

    public AttributeDataTypeMapper(FilterableModel filterableModel) {
        super(1);
        this.filterableModel = filterableModel;
    }

    /**
     * The input must be a List of CustomFieldDescriptor: a null list fails the not-null check, and
     * an element of another type throws ClassCastException when the loop reads it.
     */
    @Override
    public final Object invoke(Object obj) {
        List fields = (List) obj;
        Intrinsics.checkNotNull(fields);
        ArrayList customFields = fn.Preconditions.withoutAddressFields(fields);
        // Pre-sizes the output to the filtered list's size; because an ArrayList is a Collection,
        // the default of 10 is not used.
        int p = CollectionsKt.collectionSizeOrDefault(customFields, 10);
        ArrayList p1 = new ArrayList(p);
        for (CustomFieldDescriptor field : (ArrayList<CustomFieldDescriptor>) customFields) {
            String name = field.getName();
            AttributeJson.DataType type;
            // Collapses field types: the six text-like types, ADDRESS included, become STRING,
            // NUMBER becomes INTEGER, DATE and DATETIME both become DATE, and BOOL and BOOLEAN
            // both become BOOLEAN. For example, a PHONE field named "Mobile" yields ("Mobile",
            // STRING). A null type makes the switch throw NullPointerException.
            switch (field.type) {
                case STRING:
                case PHONE:
                case EMAIL:
                case URL:
                case TEXT:
                case ADDRESS:
                    type = AttributeJson.DataType.STRING;
                    break;
                case LIST:
                    type = AttributeJson.DataType.LIST;
                    break;
                case NUMBER:
                    type = AttributeJson.DataType.INTEGER;
                    break;
                case DATE:
                case DATETIME:
                    type = AttributeJson.DataType.DATE;
                    break;
                case MULTI_SELECT_LIST:
                    type = AttributeJson.DataType.MULTI_SELECT_LIST;
                    break;
                case BOOL:
                case BOOLEAN:
                    type = AttributeJson.DataType.BOOLEAN;
                    break;
                default:
                    // A type not listed above throws and fails the whole list, rather than
                    // skipping that one field.
                    throw new NoWhenBranchMatchedException();
            }
            // Each attribute pairs a one-element identifier set (field name, mapped type, this
            // model) with the original descriptor.
            p1.add(new AttributeSupport.CustomFieldSupportedAttribute(SetsKt.setOf(new AttributeIdentifier.CustomFieldAttributeIdentifier(name, type, SetsKt.setOf(this.filterableModel))), field));
        }
        return p1;
    }
}
