/*
 * Converts smart-filter operations to and from the smart_filters query parameter of a Uri, and
 * parses projection and sorting JSON, all through one shared Gson built with the smart-filter,
 * working-list and hybrid-definition adapters. Each writer first removes smart_filters through
 * UriQueryUtils and then appends a fresh value. The parsers wrap malformed JSON in a
 * RuntimeException that carries the input text.
 */
package filters2;

import android.net.Uri;

import com.selratia.base.api.model.WorkingListDefinition;
import com.selratia.base.telderen.And;
import com.selratia.base.telderen.AttributeJson;
import com.selratia.base.telderen.Operation;
import com.selratia.base.telderen.gson.SmartFilterTypeAdapters;
import com.selratia.base.util.UriQueryUtils;
import com.selratia.base.util.gson.HybridDefinitionTypeAdapter;
import com.selratia.base.util.gson.WorkingListDefinitionTypeAdapter;
import com.google.common.collect.ImmutableList;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import filters.FilterQueryVisitor;
import filters.ListItemEntry;

import app.hybrid.HybridDefinition;

import java.util.List;

import optional.Absent;
import optional.Optional;

public final class SmartFilterCodec implements FilterUriBuilder {

    /**
     * Adapters are registered once in the static initializer; the resulting Gson is shared by
     * every method here.
     */
    public static final Gson gson;

    static {
        GsonBuilder gsonBuilder = new GsonBuilder();
        SmartFilterTypeAdapters.register(gsonBuilder);
        gsonBuilder.registerTypeAdapter(WorkingListDefinition.class, WorkingListDefinitionTypeAdapter.INSTANCE);
        gsonBuilder.registerTypeAdapter(HybridDefinition.class, HybridDefinitionTypeAdapter.INSTANCE);
        gson = gsonBuilder.create();
    }

    public static Uri appendOperation(final Uri uri, final Operation operation) {
        final Uri excludedFiltersUri = UriQueryUtils.removeQueryParameters(uri, "smart_filters");
        // The visitor's result says whether the operation filters anything; false returns the Uri
        // without the parameter, and a null result would throw NullPointerException when unboxed.
        final boolean hasFilters = (Boolean) operation.accept(FilterQueryVisitor.booleanEvaluator);

        return hasFilters
                ? excludedFiltersUri.buildUpon()
                .appendQueryParameter("smart_filters", gson.toJson(operation))
                .build()
                : excludedFiltersUri;
    }

    public static Operation parseOperation(final String json) {
        try {
            // Gson returns null for null or empty input instead of throwing, so callers may
            // receive null.
            return gson.fromJson(json, Operation.class);
        } catch (final JsonSyntaxException jsonSyntaxException) {
            // Only JsonSyntaxException is wrapped; other exceptions from Gson propagate unchanged.
            throw new RuntimeException("Cannot get filtering operation for json: " + json, jsonSyntaxException);
        }
    }

    public static Optional parseOperationFromUri(final Uri uri) {
        // Presence is checked by name, so an empty value is still parsed; Gson yields null for it,
        // and fromNullable turns that into an absent Optional.
        if(uri.getQueryParameterNames().contains("smart_filters")) {
            return Optional.fromNullable(parseOperation(uri.getQueryParameter("smart_filters")));
        } else {
            return Absent.INSTANCE;
        }
    }

    public static AttributeJson[] parseAttributes(final String json) {
        try {
            return gson.fromJson(json, AttributeJson[].class);
        } catch (final JsonSyntaxException jsonSyntaxException) {
            throw new RuntimeException("Cannot get projection for json: " + json, jsonSyntaxException);
        }
    }

    public static List<ListItemEntry> parseSorting(final String json) {
        try {
            // The anonymous TypeToken keeps the full generic type List<ListItemEntry>, so elements
            // deserialize as ListItemEntry rather than generic maps.
            return gson.fromJson(json, new com.google.common.reflect.TypeToken<List<ListItemEntry>>() {}.getType());
        } catch (final JsonSyntaxException jsonSyntaxException) {
            throw new RuntimeException("Cannot get sorting for json: " + json, jsonSyntaxException);
        }
    }

    public final Uri appendFilters(final Uri uri, final ImmutableList<Operation> operations) {
        final Uri cleanUri = UriQueryUtils.removeQueryParameters(uri, "smart_filters");

        // An empty list clears the filters; otherwise every operation is combined in one And, so
        // operations A and B become a single parameter holding And(A, B).
        if (operations.isEmpty()) {
            return cleanUri;
        } else {
            final Uri.Builder builder = cleanUri.buildUpon();
            final And searchQuery = new And(operations);
            final String serializedJson = gson.toJson(searchQuery);

            return builder
                    .appendQueryParameter("smart_filters", serializedJson)
                    .build();
        }
    }
}
