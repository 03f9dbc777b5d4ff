/*
 * Builds and reads content URIs that use query parameters as flags: dont_sync,
 * prevent_instant_sync, has_server_id and limit. Writers tag URIs with helpers such as
 * withDontSync, and readers test them with shouldSync, hasServerId and getLimitParameter; the path
 * helpers trim segments and the query. Parameters are appended rather than replaced, so adding the
 * same key twice keeps both and getQueryParameter reads the first.
 */
package com.selratia.base.util;

import android.content.ContentUris;
import android.net.Uri;

import com.google.common.base.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import optional.Absent;
import optional.Optional;
import optional.PresentOptional;

public final class UriQueryUtils {
    public static final Function<String, Uri> defaultSizeFunction = Uri::parse;
    public static final Function<Uri, Long> limitFunction = uri -> Long.valueOf(ContentUris.parseId(uri));

    public static Uri appendParameter(Uri uri, String key, String parameterValue) {
        return uri.buildUpon().appendQueryParameter(key, parameterValue).build();
    }

    public static Uri dropLastPathSegment(Uri uri) {
        return truncatePath(uri.getPathSegments().size() - 1, uri);
    }

    public static Optional<Boolean> getBooleanParameter(Uri uri, String key) {
        String queryParameter = uri.getQueryParameter(key);
        // Any value other than "false" in any case or "0" is true, so "yes" and "" are true and
        // "FALSE" is false; a missing key gives Absent.
        return queryParameter == null ? (Optional<Boolean>) (Optional) Absent.INSTANCE : new PresentOptional<>(Boolean.valueOf(!"false".equalsIgnoreCase(queryParameter) && !"0".equals(queryParameter)));
    }

    public static Optional<Integer> getLimitParameter(Uri uri) {
        String queryParameter = uri.getQueryParameter("limit");
        // A non-numeric value throws NumberFormatException from parseInt.
        return queryParameter != null ? new PresentOptional<>(Integer.parseInt(queryParameter)) : (Optional<Integer>) (Optional) Absent.INSTANCE;
    }

    public static boolean hasServerId(Uri uri) {
        // Only presence matters, so has_server_id=false still counts; shouldSync treats dont_sync
        // the same way.
        return uri.getQueryParameter("has_server_id") != null;
    }

    public static Uri removeQueryParameters(Uri uri, String... removedKeys) {
        // Keys repeated in the URI collapse to their first value, and the rebuilt query follows
        // HashMap order rather than the original order; removed keys that are absent are ignored.
        HashMap parametersByKey = new HashMap();
        for (String key : uri.getQueryParameterNames()) {
            parametersByKey.put(key, uri.getQueryParameter(key));
        }
        for (String removedKey : removedKeys) {
            parametersByKey.remove(removedKey);
        }
        Uri.Builder builderBuildUpon = uri.buildUpon();
        builderBuildUpon.clearQuery();
        for (Map.Entry entry : (Set<Map.Entry>) parametersByKey.entrySet()) {
            builderBuildUpon.appendQueryParameter((String) entry.getKey(), (String) entry.getValue());
        }
        return builderBuildUpon.build();
    }

    public static boolean shouldSync(Uri uri) {
        return uri.getQueryParameter("dont_sync") == null;
    }

    /**
     * Keeps only the first segmentCount path segments; a segmentCount above the segment count throws from subList.
     * The fragment and query are dropped.
     */
    public static Uri truncatePath(int segmentCount, Uri uri) {
        List<String> pathSegments = uri.getPathSegments();
        if (pathSegments.isEmpty()) {
            throw new IllegalArgumentException("Uri path must have at least one segment");
        }
        // Copies the scheme and authority only; a port travels inside the authority.
        Uri.Builder builderAuthority = new Uri.Builder().scheme(uri.getScheme()).authority(uri.getAuthority());
        for (String pathSegment : pathSegments.subList(0, segmentCount)) {
            builderAuthority.appendPath(pathSegment);
        }
        return builderAuthority.build();
    }

    public static Uri withDontSync(Uri uri) {
        return appendParameter(uri, "dont_sync", "true");
    }

    public static Uri withLimit(int limitValue, Uri uri) {
        return appendParameter(uri, "limit", String.valueOf(limitValue));
    }

    public static Uri withPreventInstantSync(Uri uri) {
        return appendParameter(uri, "prevent_instant_sync", "true");
    }

    /**
     * The callers' name for getLimitParameter.
     */
    public static Optional<Integer> limit(Uri uri) {
        return getLimitParameter(uri);
    }

    /**
     * The URI without its query, so the provider matches the bare path.
     */
    public static Uri withoutQuery(Uri uri) {
        return uri.buildUpon().clearQuery().build();
    }

    /**
     * The callers' names for withDontSync: the sync engine's own writes and the local-only
     * notification state are not sent back to the server.
     */
    public static Uri prepare(Uri uri) {
        return withDontSync(uri);
    }

    public static Uri withSyncAdapter(Uri uri) {
        return withDontSync(uri);
    }

    public static Uri forUpdate(Uri uri) {
        return withDontSync(uri);
    }

    public static Uri withDefaults(Uri uri) {
        return withDontSync(uri);
    }
}
