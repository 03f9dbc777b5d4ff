/*
 * Parses the JSON of a collection filter value into a ValueCollection, choosing the method by
 * three checks in order. A dynamic marker resolves through DynamicFilterValues, an attribute
 * listed in SupportedAttributes is read as Ids, and any other attribute's data type picks an
 * adapter from the map built in the constructor. Because the dynamic check comes first, a dynamic
 * value takes precedence even for the custom attributes.
 */
package app.telderen.json;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.AttributeJson;
import com.selratia.base.telderen.SmartAttributesKt;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier;
import com.selratia.base.telderen.ValueCollection;
import com.selratia.base.telderen.values.Ids;
import com.selratia.base.telderen.values.StringsCollection;
import com.google.common.collect.ImmutableTable;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;

import java.util.Map;

public final class ValueCollectionAdapters {
    public final SupportedAttributes attributeHandlers;
    public final Object adapters;

    public ValueCollectionAdapters(Gson gson) {
        Intrinsics.checkNotNullParameter(gson, "gson");
        // STRING reads a StringsCollection, while INTEGER, LIST and MULTI_SELECT_LIST all read
        // Ids.
        this.adapters = MapsKt.mapOf(new Pair<>(AttributeJson.DataType.STRING, gson.getAdapter(StringsCollection.class)), new Pair<>(AttributeJson.DataType.INTEGER, gson.getAdapter(Ids.class)), new Pair<>(AttributeJson.DataType.LIST, gson.getAdapter(Ids.class)), new Pair<>(AttributeJson.DataType.MULTI_SELECT_LIST, gson.getAdapter(Ids.class)));
        this.attributeHandlers = new SupportedAttributes(gson);
    }

    public final ValueCollection parseCollection(JsonElement jsonElement, AttributeJson attributeJson) {
        ValueCollection collection;
        AttributeJson.DataType dataType = attributeJson.getDataType();
        Map map = (Map) this.adapters;
        if (DynamicFilterValues.isDynamic(jsonElement)) {
            Intrinsics.checkNotNullParameter(dataType, "dataType");
            String dynamicFilterName = DynamicFilterValues.getDynamicFilterName(jsonElement);
            ImmutableTable table = DynamicFilterValues.valueCollections;
            if (table.get(dataType, dynamicFilterName) == null) {
                // For example, a dynamic value on a STRING attribute always reaches this throw,
                // because only INTEGER has a table entry.
                throw new UnsupportedOperationException("Can't handle dynamic filter. Value: " + jsonElement + ", dataType: " + dataType);
            }
            collection = (ValueCollection) table.get(dataType, DynamicFilterValues.getDynamicFilterName(jsonElement));
        } else {
            SupportedAttributes supportedAttributes = this.attributeHandlers;

            // The set check comes before the data-type map, so these attributes are parsed as Ids
            // whatever their data type.
            if (supportedAttributes.supportedAttributes.contains(attributeJson)) {
                if (attributeJson.equals(SmartAttributesKt.toAttributeJson(new Attribute(LeadAttributeIdentifier.LeadActiveEnrollmentsAttribute.ATTRIBUTE, null, 2, null)))) {
                    Object parsed = supportedAttributes.gson.getAdapter(Ids.class).fromJsonTree(jsonElement);
                    Intrinsics.checkNotNullExpressionValue(parsed, "fromJsonTree(...)");
                    collection = (ValueCollection) parsed;
                } else {
                    if (!attributeJson.equals(SmartAttributesKt.toAttributeJson(new Attribute(LeadAttributeIdentifier.LeadFinishedEnrollmentsAttribute.ATTRIBUTE, null, 2, null)))) {
                        // This is reached only if SupportedAttributes gains a member that has no
                        // branch here.
                        throw new IllegalStateException("No custom handling for " + attributeJson);
                    }
                    Object parsed2 = supportedAttributes.gson.getAdapter(Ids.class).fromJsonTree(jsonElement);
                    Intrinsics.checkNotNullExpressionValue(parsed2, "fromJsonTree(...)");
                    collection = (ValueCollection) parsed2;
                }
            } else if (map.containsKey(dataType)) {
                collection = (ValueCollection) ((TypeAdapter) MapsKt.getValue(map, dataType)).fromJsonTree(jsonElement);
            } else {
                // Data types outside the map, such as BOOLEAN or DATE, throw without a message.
                throw new UnsupportedOperationException();
            }
        }
        return collection;
    }

}
