/*
 * Turns a content URI passed in a Bundle into a "screen_data" property with the content base
 * removed. The URI's MIME type, taken from the ContentResolver, picks the case: single-item types
 * get the entity's server id appended as a "server_id" query parameter, list types are kept as
 * they are, and every other type, or a missing URI, adds nothing. Server ids are looked up with a
 * one-column "id" query and cached by URI path across calls, so a repeated screen skips the query.
 */
package app.analytics;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;

import com.selratia.base.provider.ProviderContract;
import com.google.common.base.Optional;
import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.google.common.collect.ImmutableSet;
import com.google.gson.JsonObject;

import java.util.Collections;

import cursors.SafeCursor;
import cursors.SortOrder;

import query.ProjectionBuilder;
import query.ResolverQuery;
import query.SelectionBuilder;

public final class ScreenDataResolver implements PropertiesProvider {

    public final ContentResolver resolver;

    /**
     * Cache storing pairs of content URI path: server entity ID
     */
    public final Cache<String, Long> pathCache;

    public final ImmutableSet<String> contactTypes;

    public final ImmutableSet<String> listTypes;

    public ScreenDataResolver(ContentResolver resolver) {

        contactTypes =
                ImmutableSet.<String>builder()
                        .add("vnd.android.cursor.item/vnd.pipejump.contacts")
                        .add("vnd.android.cursor.item/vnd.pipejump.deals")
                        .add("vnd.android.cursor.item/vnd.pipejump.leads")
                        .addAll(ProviderContract.Entities.ITEM_TYPES)
                        .add("vnd.android.cursor.item/vnd.pipejump.tasks")
                        .build();

        listTypes =
                ImmutableSet.<String>builder()
                        .add("vnd.android.cursor.dir/vnd.pipejump.contacts")
                        .add("vnd.android.cursor.dir/vnd.pipejump.deals")
                        .add("vnd.android.cursor.dir/vnd.pipejump.leads")
                        .add("vnd.android.cursor.dir/vnd.pipejump.tasks")
                        .build();

        pathCache = CacheBuilder.newBuilder().build();

        this.resolver = resolver;
    }

    @Override
    public final JsonObject buildProperties(Bundle extras) {
        JsonObject result = new JsonObject();

        Optional<Uri> uriOptional;

        final Uri uri = extras.getParcelable("screen_data");
        if (uri == null) {
            uriOptional = Optional.absent();
        } else if (contactTypes.contains(resolver.getType(uri))) {
            String path = uri.getPath();
            // A cache hit appends the stored id without querying the provider.
            Long value = pathCache.getIfPresent(path);
            if (value != null) {
                uriOptional = Optional.of(uri.buildUpon().appendQueryParameter("server_id", String.valueOf(value)).build());
            } else {
                SelectionBuilder selection = new SelectionBuilder();
                ProjectionBuilder projection = new ProjectionBuilder();
                // Only the "id" column is requested, since the server id is all that this branch
                // reads.
                Collections.addAll(projection.columns, "id");
                SafeCursor cursor;
                try {
                    cursor = new SafeCursor(new ResolverQuery(1, resolver).query(uri, projection.build(), selection.getSelection(), selection.getSelectionArgs(), null));
                } catch (RemoteException e) {
                    throw new RuntimeException("Unexpected exception: ", e);
                }
                // Takes the id from the first row; if the cursor has no rows the result stays
                // absent and no property is added.
                uriOptional = cursor
                        .mapRows(new SortOrder("id", 2))
                        .first()
                        .transform(id -> {
                            // Stores the id under the path so the next call for the same item
                            // skips the query.
                            pathCache.put(uri.getPath(), (Long) id);
                            return uri.buildUpon().appendQueryParameter("server_id", String.valueOf(id)).build();
                        });
            }
        } else if (listTypes.contains(resolver.getType(uri))) {
            uriOptional = Optional.of(uri);
        } else {
            uriOptional = Optional.absent();
        }

        if (uriOptional.isPresent()) {
            String value = uriOptional.get().toString();
            // sanitize content uri
            value = value.substring(ProviderContract.BASE_CONTENT_URI.toString().length());
            result.addProperty("screen_data", value);
        }

        return result;
    }
}
