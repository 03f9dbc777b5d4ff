/*
 * Turns an entity URI stored in a bundle into analytics properties. buildProperties asks the model
 * registry which model class the URI maps to and names Deal, Account2 and Lead2 as Deal, Contact
 * and Lead. For those classes it then looks up the row's id through resolveEntityId. The outcome
 * is one of three ResolutionResult variants (resolved entity, unresolved URI or caught error), and
 * each renders itself as a small JSON object. A bundle without the URI gives an empty object and
 * runs no query.
 */
package app.analytics;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import cursors.SafeCursor;
import cursors.SortOrder;
import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;
import kotlin.ExceptionsKt;

import com.selratia.base.api.model.Account2;
import com.selratia.base.api.model.Deal;
import com.selratia.base.api.model.Lead2;
import com.selratia.base.provider.ProviderTables;
import com.google.common.collect.FluentIterable;
import com.google.gson.JsonObject;

import java.util.Collections;

import provider.ModelRegistry;

public final class EntityUriProperties implements PropertiesProvider {
    /**
     * Content resolver that resolveEntityId uses to run the id query.
     */
    public final ContentResolver resolver;
    /**
     * Maps an entity URI to the model class it stores; only a Deal, Account2 or Lead2 result leads
     * to a query.
     */
    public final ModelRegistry<ProviderTables.ProviderTable> resolverProvider;

    public EntityUriProperties(ContentResolver contentResolver, ModelRegistry<ProviderTables.ProviderTable> modelRegistry) {
        this.resolver = contentResolver;
        this.resolverProvider = modelRegistry;
    }

    @Override
    public final JsonObject buildProperties(Bundle bundle) {
        Uri uri = (Uri) bundle.getParcelable("entity_uri_resolver");
        JsonObject properties;
        if (uri != null) {
            ResolutionResult result;
            try {
                // Any Throwable raised inside this try block, from the registry lookup or from the
                // query, becomes a ResolutionError below instead of escaping to the caller.
                Class modelClass = this.resolverProvider.modelClassOf(uri);
                String entityType;
                // The match is on the exact class object, so a subclass of these models falls
                // through to the null branch.
                if (Intrinsics.areEqual(modelClass, Deal.class)) {
                    entityType = "Deal";
                } else if (Intrinsics.areEqual(modelClass, Account2.class)) {
                    entityType = "Contact";
                } else if (Intrinsics.areEqual(modelClass, Lead2.class)) {
                    entityType = "Lead";
                } else {
                    entityType = null;
                }
                // Other model classes are reported by URI alone, without touching the provider.
                if (entityType == null) {
                    result = new ResolutionResult.UnresolvedEntity(uri);
                } else {
                    // Null unless the query yields exactly one id; zero rows and several rows both
                    // lead to UnresolvedEntity.
                    Long entityId = resolveEntityId(uri);
                    if (entityId != null) {
                        long id = entityId;
                        result = new ResolutionResult.ResolvedEntity(entityType, id);
                    } else {
                        result = new ResolutionResult.UnresolvedEntity(uri);
                    }
                }
            } catch (Throwable th2) {
                result = new ResolutionResult.ResolutionError(th2);
            }
            properties = result.toJson();
        } else {
            properties = new JsonObject();
        }
        return properties;
    }

    /**
     * Queries the given URI for its id column with no where clause added, so every row the URI
     * addresses is read, and returns the id only when exactly one row comes back.
     */
    public final Long resolveEntityId(Uri uri) {
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        String[] columns = {"id"};
        Collections.addAll(projectionBuilder.columns, columns);
        ContentResolver contentResolver = this.resolver;
        SafeCursor safeCursor;
        try {
            // Lets the RemoteException handler below compile.
            if (false) {
                throw (RemoteException) null;
            }
            Cursor cursor = new QueryExecutor(1, contentResolver).query(uri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null);
            safeCursor = new SafeCursor(cursor);
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }
        FluentIterable ids = safeCursor.toFluentIterable(new SortOrder("id", 2));
        // singleOrNull returns null both for an empty result and for more than one element, so a
        // URI matching several rows counts as unresolved.
        return (Long) CollectionsKt.singleOrNull(ids);
    }

    /**
     * Closed set of outcomes for one URI lookup; each variant writes its own JSON shape, so
     * buildProperties just calls toJson without checking which case occurred.
     */
    public abstract static class ResolutionResult {
        public abstract JsonObject toJson();

        /**
         * Carries the caught throwable; toJson stores its full stack trace text under the single
         * key resolution_error.
         */
        public static final class ResolutionError extends ResolutionResult {
            public final Throwable error;

            public ResolutionError(Throwable error) {
                this.error = error;
            }

            @Override
            public final JsonObject toJson() {
                JsonObject json = new JsonObject();
                json.addProperty("resolution_error", ExceptionsKt.stackTraceToString(this.error));
                return json;
            }
        }

        /**
         * Example: a Deal URI whose row has id 42 yields {"entityType":"Deal","entityId":42}.
         */
        public static final class ResolvedEntity extends ResolutionResult {
            public final String entityType;
            public final long entityId;

            public ResolvedEntity(String entityType, long entityId) {
                this.entityType = entityType;
                this.entityId = entityId;
            }

            @Override
            public final JsonObject toJson() {
                JsonObject json = new JsonObject();
                json.addProperty("entityType", this.entityType);
                json.addProperty("entityId", this.entityId);
                return json;
            }
        }

        /**
         * Produced when the model is not one of the three mapped classes or when the id query did
         * not give exactly one value; the URI string is recorded as is.
         */
        public static final class UnresolvedEntity extends ResolutionResult {
            public final Uri uri;

            public UnresolvedEntity(Uri uri) {
                this.uri = uri;
            }

            @Override
            public final JsonObject toJson() {
                JsonObject json = new JsonObject();
                json.addProperty("unresolved_entity_uri", this.uri.toString());
                return json;
            }
        }
    }
}
