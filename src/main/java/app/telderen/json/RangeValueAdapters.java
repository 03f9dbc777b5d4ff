/*
 * Fetches from Gson, once at construction, the adapters used for range filter values. These are a
 * forced integer range adapter, a relative-time object adapter, and one range adapter for each
 * numeric or date data type.
 */
package app.telderen.json;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

import com.selratia.base.telderen.AttributeJson;
import com.selratia.base.telderen.values.DateRangeValue;
import com.selratia.base.telderen.values.DateTimeRangeValue;
import com.selratia.base.telderen.values.DoubleRangeValue;
import com.selratia.base.telderen.values.DynamicRelativeTimeObject;
import com.selratia.base.telderen.values.ForcedIntegerRangeValue;
import com.selratia.base.telderen.values.IntegerRangeValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

public final class RangeValueAdapters {

    public final TypeAdapter<ForcedIntegerRangeValue> intRangeAdapter;
    /**
     * The four comparison operator keys, held statically and shared by every instance.
     */
    public static final String[] OPERATORS = {"lt", "lte", "gte", "gt"};
    public final TypeAdapter<DynamicRelativeTimeObject> relativeTimeAdapter;
    public final Object rangeAdapters;

    public RangeValueAdapters(Gson gson) {
        Intrinsics.checkNotNullParameter(gson, "gson");
        this.intRangeAdapter = gson.getAdapter(ForcedIntegerRangeValue.class);
        this.relativeTimeAdapter = gson.getAdapter(DynamicRelativeTimeObject.class);
        // The map is typed as Object, so users must cast it back to a Map keyed by data type.
        // STRING, BOOLEAN and the list types have no range adapter here.
        this.rangeAdapters = MapsKt.mapOf(new Pair<>(AttributeJson.DataType.INTEGER, gson.getAdapter(IntegerRangeValue.class)), new Pair<>(AttributeJson.DataType.DOUBLE, gson.getAdapter(DoubleRangeValue.class)), new Pair<>(AttributeJson.DataType.DATE, gson.getAdapter(DateRangeValue.class)), new Pair<>(AttributeJson.DataType.DATETIME, gson.getAdapter(DateTimeRangeValue.class)));
    }

}
