/*
 * Installs this package's Gson adapters and factories on a builder supplied by the caller, and
 * writes a Guava Range as named bound properties into a JSON object the caller has already opened.
 * registerTypeAdapters only changes the builder, so it must run before the Gson instance is
 * created for these adapters to be used. writeRangeBounds writes names and values only; the
 * enclosing beginObject and endObject stay with the caller.
 */
package com.selratia.base.telderen.gson;

import com.selratia.base.telderen.sql.BaseLatLng;
import com.selratia.base.telderen.values.DateLiteral;
import com.selratia.base.telderen.values.DateTimeLiteral;
import com.selratia.base.util.gson.EnclosingNameTypeAdapterFactory;
import com.selratia.base.util.gson.SerializeAsFieldTypeAdapterFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.common.collect.Range;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;

import java.io.IOException;

import com.google.gson.stream.JsonWriter;

public final class TeldeRenGson {

    /**
     * Binds exact adapters for four concrete classes first, then adds factories that choose
     * adapters by inspecting the requested type. Gson weighs factories by registration order, so
     * moving a line can change which adapter a type gets when two factories accept it.
     */
    public static void registerTypeAdapters(GsonBuilder builder) {
        builder.registerTypeAdapter(DateLiteral.class, new DateLiteralTypeAdapter());
        builder.registerTypeAdapter(DateTimeLiteral.class, new DateTimeLiteralTypeAdapter());
        builder.registerTypeAdapter(BaseLatLng.class, new BaseLatLngTypeAdapter());
        builder.registerTypeAdapter(LatLng.class, new LatLngTypeAdapter());

        builder.registerTypeAdapterFactory(FilterTypeAdapter.FACTORY);
        builder.registerTypeAdapterFactory(OperationTypeAdapter.FACTORY);
        builder.registerTypeAdapterFactory(HybridOperationTypeAdapter.FACTORY);
        builder.registerTypeAdapterFactory(new SerializeAsFieldTypeAdapterFactory());
        builder.registerTypeAdapterFactory(new EnclosingNameTypeAdapterFactory());
        builder.registerTypeAdapterFactory(RangeTypeAdapter.FACTORY);
        builder.registerTypeAdapterFactory(ForcedRangeTypeAdapter.FACTORY);
        builder.registerTypeAdapterFactory(DynamicFilterValueTypeAdapter.FACTORY);
        builder.registerTypeAdapterFactory(new StrictEnumTypeAdapterFactory());
        builder.registerTypeAdapterFactory(DynamicRelativeTimeRangeTypeAdapter.FACTORY);
    }

    /**
     * Emits at most two name/value pairs, one per bounded side, with the endpoint written by the
     * given adapter. Range.closedOpen(1, 5) gives "gte" 1 and "lt" 5. Range.atLeast(3) gives only
     * "gte" 3. Range.all() writes nothing.
     */
    public static <C extends Comparable<C>> void writeRangeBounds(JsonWriter writer, Range<C> range, TypeAdapter<C> typeAdapter) throws IOException {
        if (range.hasLowerBound()) {
            switch (range.lowerBoundType()) {
                case OPEN:
                    writer.name("gt");
                    break;
                case CLOSED:
                    writer.name("gte");
                    break;
                // BoundType has only OPEN and CLOSED, so this branch is not taken.
                default:
                    break;
            }

            // The hasLowerBound guard is needed because Guava throws IllegalStateException when
            // lowerEndpoint is read on an unbounded side.
            typeAdapter.write(writer, range.lowerEndpoint());
        }

        if (range.hasUpperBound()) {
            switch (range.upperBoundType()) {
                case OPEN:
                    writer.name("lt");
                    break;
                case CLOSED:
                    writer.name("lte");
                    break;
                default:
                    break;
            }

            // This is only reached when an upper bound exists, for the same reason as the lower
            // endpoint.
            typeAdapter.write(writer, range.upperEndpoint());
        }
    }
}
