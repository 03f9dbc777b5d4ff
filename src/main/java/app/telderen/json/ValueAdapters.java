/*
 * Collects the Gson adapters for single filter values: one relative-time adapter, plus one literal
 * adapter for each of seven data types, looked up by the attribute's data type.
 */
package app.telderen.json;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

import com.selratia.base.telderen.AttributeJson;
import com.selratia.base.telderen.values.BooleanLiteral;
import com.selratia.base.telderen.values.DateLiteral;
import com.selratia.base.telderen.values.DateTimeLiteral;
import com.selratia.base.telderen.values.DoubleLiteral;
import com.selratia.base.telderen.values.DynamicRelativeTimeValue;
import com.selratia.base.telderen.values.IntegerLiteral;
import com.selratia.base.telderen.values.PermissionsMapValue;
import com.selratia.base.telderen.values.StringLiteral;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

public final class ValueAdapters {

    public final Object literalAdapters;
    public final TypeAdapter<DynamicRelativeTimeValue> relativeTimeAdapter;

    public ValueAdapters(Gson gson) {
        Intrinsics.checkNotNullParameter(gson, "gson");
        this.relativeTimeAdapter = gson.getAdapter(DynamicRelativeTimeValue.class);
        // PERMISSION maps to PermissionsMapValue rather than to a literal class, and LIST and
        // MULTI_SELECT_LIST have no entry. The map is stored as Object, so readers must cast it
        // back to a Map, as ValueCollectionAdapters does with its own map.
        this.literalAdapters = MapsKt.mapOf(new Pair<>(AttributeJson.DataType.STRING, gson.getAdapter(StringLiteral.class)), new Pair<>(AttributeJson.DataType.INTEGER, gson.getAdapter(IntegerLiteral.class)), new Pair<>(AttributeJson.DataType.DOUBLE, gson.getAdapter(DoubleLiteral.class)), new Pair<>(AttributeJson.DataType.DATE, gson.getAdapter(DateLiteral.class)), new Pair<>(AttributeJson.DataType.DATETIME, gson.getAdapter(DateTimeLiteral.class)), new Pair<>(AttributeJson.DataType.BOOLEAN, gson.getAdapter(BooleanLiteral.class)), new Pair<>(AttributeJson.DataType.PERMISSION, gson.getAdapter(PermissionsMapValue.class)));
    }

}
