/*
 * Reads and writes Guava Range values whose bounds are integer, double, date or date-time
 * literals, as a JSON object with optional "gt", "gte", "lt" and "lte" keys. The factory compares
 * the requested type with four captured type tokens and wraps Gson's adapter for the matching
 * literal class. Any other Range parameterization gets null, so Gson tries other factories.
 * Writing emits the braces and leaves the bound keys to TeldeRenGson.writeRangeBounds.
 */
package com.selratia.base.telderen.gson;

import com.selratia.base.telderen.values.DateLiteral;
import com.selratia.base.telderen.values.DateTimeLiteral;
import com.selratia.base.telderen.values.DoubleLiteral;
import com.selratia.base.telderen.values.IntegerLiteral;
import com.google.common.collect.Range;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import java.io.IOException;
import java.util.Objects;

import com.google.common.base.MoreObjects;

public class RangeTypeAdapter<C extends Comparable<C>> extends TypeAdapter<Range<C>> {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        public final com.google.gson.reflect.TypeToken<Range<IntegerLiteral>> integerRangeType = new IntegerRangeTypeToken();
        public final com.google.gson.reflect.TypeToken<Range<DoubleLiteral>> doubleRangeType = new DoubleRangeTypeToken();
        public final com.google.gson.reflect.TypeToken<Range<DateLiteral>> dateRangeType = new DateRangeTypeToken();
        public final com.google.gson.reflect.TypeToken<Range<DateTimeLiteral>> dateTimeRangeType = new DateTimeRangeTypeToken();

        @Override
        public <T> TypeAdapter<T> create(Gson gson, com.google.gson.reflect.TypeToken<T> type) {
            // The raw-type test comes first. The exact match follows, because TypeToken equality
            // compares the full parameterized type, so Range<String> passes here but matches none
            // of the tokens.
            if (!Range.class.isAssignableFrom(type.getRawType())) {
                return null;
            }
            if (type.equals(this.integerRangeType)) {
                return new RangeTypeAdapter(gson.getAdapter(IntegerLiteral.class));
            }
            if (type.equals(this.doubleRangeType)) {
                return new RangeTypeAdapter(gson.getAdapter(DoubleLiteral.class));
            }
            if (type.equals(this.dateRangeType)) {
                return new RangeTypeAdapter(gson.getAdapter(DateLiteral.class));
            }
            if (type.equals(this.dateTimeRangeType)) {
                return new RangeTypeAdapter(gson.getAdapter(DateTimeLiteral.class));
            }
            return null;
        }
    };
    public final TypeAdapter<C> valueAdapter;

    public RangeTypeAdapter(TypeAdapter<C> valueAdapter) {
        this.valueAdapter = valueAdapter;
    }

    // Always fails; an adapter for the bound values is required.
    public RangeTypeAdapter() {
        throw null;
    }

    @Override
    public Range<C> read(com.google.gson.stream.JsonReader reader) throws IOException {
        reader.beginObject();
        // Each side is held as a half-bounded range so that both can be combined by intersection
        // at the end. A later key for the same side replaces an earlier one, e.g. "gt" then "gte".
        Range<C> upperBound = null;
        Range<C> lowerBound = null;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("gt")) {
                Comparable value = this.valueAdapter.read(reader);
                // Open below at the value, unbounded above.
                lowerBound = Range.greaterThan((C) Objects.requireNonNull(value));
            } else if (name.equals("gte")) {
                // Closed lower bound: the value itself is included.
                lowerBound = Range.atLeast(this.valueAdapter.read(reader));
            } else if (name.equals("lt")) {
                upperBound = Range.lessThan(this.valueAdapter.read(reader));
            } else if (name.equals("lte")) {
                upperBound = Range.atMost(this.valueAdapter.read(reader));
            } else {
                // Any key other than the four bound names aborts reading with a JsonParseException
                // that names the key.
                throw new JsonParseException("Unexpected name: ".concat(name));
            }
        }
        // With both sides the result is their intersection, e.g. {"gte":1,"lt":5} gives [1..5).
        // With one side it is that half range, and with no keys it is Range.all(). Guava's
        // intersection throws IllegalArgumentException when the sides do not connect, as with
        // {"gt":5,"lt":1}.
        Range<C> range = (upperBound == null || lowerBound == null) ? MoreObjects.firstNonNull(upperBound, lowerBound != null ? lowerBound : Range.<C>all()) : upperBound.intersection(lowerBound);
        reader.endObject();
        return range;
    }

    @Override
    public void write(com.google.gson.stream.JsonWriter writer, Range<C> value) throws IOException {
        writer.beginObject();
        TeldeRenGson.writeRangeBounds(writer, value, this.valueAdapter);
        writer.endObject();
    }
}
