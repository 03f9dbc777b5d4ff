/*
 * Converts a ValuePair of integer, date or date-time literals to and from a "forced_range" JSON
 * object with "gte" and "lte" bounds. The factory chooses the value adapter from the pair's exact
 * type parameter. Each bound is then read and written through that adapter.
 */
package com.selratia.base.telderen.gson;

import com.selratia.base.telderen.Value;
import com.selratia.base.telderen.values.DateLiteral;
import com.selratia.base.telderen.values.DateTimeLiteral;
import com.selratia.base.telderen.values.IntegerLiteral;
import values.ValuePair;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class ForcedRangeTypeAdapter<C extends Value> extends TypeAdapter<ValuePair<C>> {
    /**
     * TypeToken equality compares the full generic type, so each stored token matches the token
     * Gson builds for the same ValuePair type. Raw ValuePair, or any other element type, falls
     * through to null.
     */
    public static final TypeAdapterFactory FACTORY= new TypeAdapterFactory() {

        public final TypeToken<ValuePair<IntegerLiteral>> integerLiteralRangeToken = new ForcedRangeIntegerLiteralToken();
        public final TypeToken<ValuePair<DateLiteral>> dateLiteralRangeToken = new ForcedRangeDateLiteralToken();
        public final TypeToken<ValuePair<DateTimeLiteral>> dateTimeLiteralRangeToken = new ForcedRangeDateTimeLiteralToken();

        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            if(ValuePair.class.isAssignableFrom(typeToken.getRawType())) {
                if(typeToken.equals(integerLiteralRangeToken)) {
                    return (TypeAdapter<T>) new ForcedRangeTypeAdapter<>(gson.getAdapter(IntegerLiteral.class));
                } else if(typeToken.equals(dateLiteralRangeToken)) {
                    return (TypeAdapter<T>) new ForcedRangeTypeAdapter<>(gson.getAdapter(DateLiteral.class));
                } else if(typeToken.equals(dateTimeLiteralRangeToken)) {
                    return (TypeAdapter<T>) new ForcedRangeTypeAdapter<>(gson.getAdapter(DateTimeLiteral.class));
                }
            }
            return null;
        }

    };


    /**
     * The Gson adapter for the element type. It reads and writes each bound.
     */
    public final TypeAdapter<C> valueAdapter;

    public ForcedRangeTypeAdapter(final TypeAdapter<C> valueAdapter) {
        this.valueAdapter = valueAdapter;
    }

    @Override
    public ValuePair<C> read(JsonReader jsonReader) throws IOException {
        C left = null;
        C right = null;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            switch (name) {
                case "forced_range":
                    // The flag's value is discarded, so "forced_range": false reads exactly like
                    // true.
                    jsonReader.skipValue(); //boolean
                    break;
                case "gte":
                    left = valueAdapter.read(jsonReader);
                    break;
                case "lte":
                    right = valueAdapter.read(jsonReader);
                    break;
                default:
                    throw new JsonParseException("Unexpected name: " + name);
            }
        }
        jsonReader.endObject();
        return new ValuePair<>(left, right);
    }

    @Override
    public void write(JsonWriter jsonWriter, ValuePair<C> r) throws IOException {
        // The output always has "forced_range" set to true and writes both bounds even if one is
        // null. The result has the form {"forced_range":true,"gte":…,"lte":…}.
        jsonWriter.beginObject();
        jsonWriter.name("forced_range").value(true);
        jsonWriter.name("gte");
        valueAdapter.write(jsonWriter, r.first);
        jsonWriter.name("lte");
        valueAdapter.write(jsonWriter, r.second);
        jsonWriter.endObject();
    }
}
