/*
 * Builds, from one Gson instance, the value, range-value, location and value-collection adapters,
 * plus Gson's adapter for GraphExpressionParameter, so that all of them share that instance's
 * configuration. The static register only forwards to TeldeRenGson.registerTypeAdapters.
 */
package com.selratia.base.telderen.gson;

import com.selratia.base.telderen.GraphExpressionParameter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;

import app.telderen.json.LocationAdapter;
import app.telderen.json.RangeValueAdapters;
import app.telderen.json.ValueAdapters;
import app.telderen.json.ValueCollectionAdapters;

public final class SmartFilterTypeAdapters {
    public final LocationAdapter endDateAdapter;
    public final ValueAdapters literalAdapter;
    public final RangeValueAdapters rangeAdapter;
    public final TypeAdapter<GraphExpressionParameter> startDateAdapter;
    public final LocationAdapter parameterAdapter;
    public final ValueCollectionAdapters dynamicRangeAdapter;

    public SmartFilterTypeAdapters(Gson gson) {
        this.rangeAdapter = new RangeValueAdapters(gson);
        this.literalAdapter = new ValueAdapters(gson);
        // The two LocationAdapter fields come from the same Gson and differ only in the variant
        // number given to the constructor.
        this.parameterAdapter = new LocationAdapter(gson, 1);
        this.endDateAdapter = new LocationAdapter(gson, 0);
        this.dynamicRangeAdapter = new ValueCollectionAdapters(gson);
        // Taken from gson rather than built here, so this is whatever adapter that instance
        // resolves for GraphExpressionParameter, including one registered on its builder.
        this.startDateAdapter = gson.getAdapter(GraphExpressionParameter.class);
    }

    /**
     * The smart filter codecs' name for TeldeRenGson.registerTypeAdapters.
     */
    public static void register(GsonBuilder builder) {
        TeldeRenGson.registerTypeAdapters(builder);
    }
}
