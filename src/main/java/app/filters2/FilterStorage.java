/*
 * Reads saved all/any filter parameters from the private "filters_allany" shared preferences,
 * where each entry under a given name is a JSON map from integer keys to parameters, decoded with
 * Gson.
 */
package app.filters2;

import android.content.Context;
import android.text.TextUtils;

import com.selratia.base.filtering.model.ActionBarFilter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.reflect.TypeToken;

public final class FilterStorage {

    public static final Gson gson = new GsonBuilder().create();
    /**
     * A type token is needed because the map's generic types are erased at runtime.
     */
    public static final Type allAnyType = new TypeToken<Map<Integer, ActionBarFilter.AllAnyParameter>>(){}.getType();

    public static Map<Integer, ActionBarFilter.AllAnyParameter> loadFilters(Context context, String name) {
        String savedFilters = context.getSharedPreferences("filters_allany", Context.MODE_PRIVATE).getString(name, null);
        // A missing or empty entry gives a new empty mutable map instead of null.
        if (!TextUtils.isEmpty(savedFilters)) {
            return (Map<Integer, ActionBarFilter.AllAnyParameter>)gson.fromJson(savedFilters, allAnyType);
        } else {
            return new HashMap<>();
        }
    }
}
