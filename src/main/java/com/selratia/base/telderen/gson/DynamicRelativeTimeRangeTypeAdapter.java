/*
 * Converts a DynamicRelativeTimeRangeValue to and from a JSON object made of "unit", "start" and
 * optional bound keys. Reading folds the bounds into one Guava Range of IntegerLiteral. Writing
 * hands the range to TeldeRenGson.writeRangeBounds. Both directions share the IntegerLiteral
 * adapter that is taken from the Gson at construction.
 */
package com.selratia.base.telderen.gson;

import com.selratia.base.telderen.values.DynamicRelativeTimeRangeValue;
import com.selratia.base.telderen.values.IntegerLiteral;
import com.google.common.collect.Range;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Objects;

import com.google.common.base.MoreObjects;

public class DynamicRelativeTimeRangeTypeAdapter extends TypeAdapter<DynamicRelativeTimeRangeValue> {
    /**
     * Each matching request builds a new adapter from the requesting Gson, so the bounds use that
     * Gson's IntegerLiteral adapter.
     */
    public static final TypeAdapterFactory FACTORY= new TypeAdapterFactory() {

        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            if(DynamicRelativeTimeRangeValue.class.isAssignableFrom(typeToken.getRawType())) {
                return (TypeAdapter<T>) new DynamicRelativeTimeRangeTypeAdapter(gson);
            }
            return null;
        }

    };

    /**
     * Reads and writes each bound value. It is fetched once in the constructor and reused for
     * every bound.
     */
    public final TypeAdapter<IntegerLiteral> rangeAdapter;

    public DynamicRelativeTimeRangeTypeAdapter(Gson g) {
        rangeAdapter = g.getAdapter(IntegerLiteral.class);
    }

    @Override
    public DynamicRelativeTimeRangeValue read(JsonReader jsonReader) throws IOException {
        String start = null;
        String unit = null;
        Range<IntegerLiteral> leftroot = null;
        Range<IntegerLiteral> rightroot = null;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            switch (name) {
                case "unit":
                    unit = jsonReader.nextString();
                    break;
                case "start":
                    start = jsonReader.nextString();
                    break;
                case "gte":
                    leftroot = Range.atLeast(rangeAdapter.read(jsonReader));
                    break;
                case "lte":
                    rightroot = Range.atMost(rangeAdapter.read(jsonReader));
                    break;
                case "gt":
                    leftroot = Range.greaterThan(Objects.requireNonNull(rangeAdapter.read(jsonReader)));
                    break;
                case "lt":
                    rightroot = Range.lessThan(rangeAdapter.read(jsonReader));
                    break;
                default:
                    throw new JsonParseException("Unexpected name: " + name);
            }
        }
        jsonReader.endObject();
        // With both sides present, the result is their intersection: {"gte":1,"lt":5} becomes
        // [1..5). Guava throws if the two sides do not overlap. With one side, that side alone is
        // used. With none, the range is Range.all().
        return new DynamicRelativeTimeRangeValue(
                start,
                unit,
                leftroot != null && rightroot != null
                ? rightroot.intersection(leftroot)
                : MoreObjects.firstNonNull(rightroot, leftroot != null ? leftroot : Range.<IntegerLiteral>all()));
    }

    @Override
    public void write(JsonWriter jsonWriter, DynamicRelativeTimeRangeValue drtr) throws IOException {
        jsonWriter.beginObject();
        jsonWriter.name("unit").value(drtr.mUnit);
        jsonWriter.name("start").value(drtr.mStartingPoint);
        // Bound output is delegated with the same adapter that read uses, so the bound values
        // share one representation in both directions.
        TeldeRenGson.writeRangeBounds(jsonWriter, drtr.mRange, rangeAdapter);
        jsonWriter.endObject();
    }
}
