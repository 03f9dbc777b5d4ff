/*
 * Builds lookup tables once, at class load, that map a data type and a dynamic filter name to the
 * value that name stands for. It also offers the two helpers that detect and read the dynamic
 * marker in filter JSON. ValueCollectionAdapters calls isDynamic first, and only then calls
 * getDynamicFilterName and looks up the table.
 */
package app.telderen.json;

import kotlin.jvm.internal.Intrinsics;

import com.selratia.base.telderen.AttributeJson;
import com.selratia.base.telderen.RangeValue;
import com.selratia.base.telderen.Value;
import com.selratia.base.telderen.ValueCollection;
import com.selratia.base.telderen.values.ActiveLeadsStatuses;
import com.selratia.base.telderen.values.DynamicDate;
import com.selratia.base.telderen.values.DynamicDateRange;
import com.selratia.base.telderen.values.DynamicDateRangeValue;
import com.selratia.base.telderen.values.DynamicDateTimeRangeValue;
import com.google.common.collect.ImmutableTable;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class DynamicFilterValues {
    public static final ImmutableTable<AttributeJson.DataType, String, ValueCollection> valueCollections;
    public static final ImmutableTable<AttributeJson.DataType, String, RangeValue> rangeValues;
    public static final ImmutableTable<AttributeJson.DataType, String, Value> values;

    static {
        ImmutableTable.Builder collectionsBuilder = new ImmutableTable.Builder<>();
        AttributeJson.DataType dataType = AttributeJson.DataType.INTEGER;
        ActiveLeadsStatuses activeLeadsStatuses = ActiveLeadsStatuses.INSTANCE;
        // INTEGER is the only type with a dynamic collection, so a dynamic collection filter on
        // any other type finds no entry.
        collectionsBuilder.put(dataType, activeLeadsStatuses.getDynamicFilterValueName(), activeLeadsStatuses);
        valueCollections = collectionsBuilder.build();
        ImmutableTable.Builder rangesBuilder = new ImmutableTable.Builder<>();

        for (DynamicDateRange dynamicDateRange : DynamicDateRange.values()) {
            // Each range name is registered twice, under DATE and under DATETIME, with a value
            // class that matches the type. ImmutableTable's build rejects duplicate cells, so two
            // constants sharing a name would make class initialisation fail.
            rangesBuilder.put(AttributeJson.DataType.DATE, dynamicDateRange.getDynamicFilterValueName(), new DynamicDateRangeValue(dynamicDateRange));
            rangesBuilder.put(AttributeJson.DataType.DATETIME, dynamicDateRange.getDynamicFilterValueName(), new DynamicDateTimeRangeValue(dynamicDateRange));
        }
        rangeValues = rangesBuilder.build();
        ImmutableTable.Builder datesBuilder = new ImmutableTable.Builder<>();

        for (DynamicDate dynamicDate : DynamicDate.values()) {
            // Single dynamic dates are registered only under DATE.
            datesBuilder.put(AttributeJson.DataType.DATE, dynamicDate.getDynamicFilterValueName(), dynamicDate);
        }
        values = datesBuilder.build();
    }

    public static String getDynamicFilterName(JsonElement jsonElement) {
        // This throws if the element is not an object or has no dynamic member, which is why
        // callers check isDynamic first.
        String name = jsonElement.getAsJsonObject().get("dynamic").getAsString();
        Intrinsics.checkNotNullExpressionValue(name, "getAsString(...)");
        return name;
    }

    public static boolean isDynamic(JsonElement jsonElement) {
        // Only a JSON object with a dynamic key counts; arrays, primitives and JSON null all give
        // false.
        return (jsonElement instanceof JsonObject) && jsonElement.getAsJsonObject().has("dynamic");
    }

}
