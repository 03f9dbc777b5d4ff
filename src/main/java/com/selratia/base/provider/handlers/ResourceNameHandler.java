/*
 * Rewrites a display name before inserts and updates of translatable models. The constructor adds,
 * for each model class in TranslatableField.defaultTranslations, a URI route whose insert and
 * update go to InsertDelegate and UpdateDelegate. Each delegate resolves the URI's model class,
 * lets applyResourceNames set "name" from a string resource or from the row's own name field, and
 * then hands the call to the handler the dispatcher selects, so the actual write happens there.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.selratia.base.provider.ProviderTables;
import com.google.common.base.Joiner;
import provider.ChangeUriResolver;
import provider.ContentUriHandler;
import provider.DelegatingContentUriHandler;
import translations.TranslatableField;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class ResourceNameHandler extends BaseTableHandler {
    /**
     * Supplies getString for resource keys in applyResourceNames.
     */
    public final Context context;
    /**
     * Picks the handler that performs the real insert or update once the name has been rewritten.
     */
    public final DelegatingContentUriHandler dispatcher;

    public ResourceNameHandler(SQLiteOpenHelper sqLiteOpenHelper, ContentResolver contentResolver, Context context, DelegatingContentUriHandler delegatingContentUriHandler, ChangeUriResolver<ProviderTables.ProviderTable> changeUriResolver) {
        super(sqLiteOpenHelper, contentResolver, changeUriResolver);
        this.context = context;
        this.dispatcher = delegatingContentUriHandler;
        // One insert and one update delegate serve every model class, since each resolves the
        // class from the URI at call time.
        final InsertDelegate insertDelegate = new InsertDelegate();
        final UpdateDelegate updateDelegate = new UpdateDelegate();
        // TranslatableField.defaultTranslations is a LinkedHashMap, so routes are added in its
        // insertion order.
        Iterator iterator = TranslatableField.defaultTranslations.values().iterator();
        while (iterator.hasNext()) {
            com.selratia.base.provider.handlers.UriPath segments = pathFor(((TranslatableField) iterator.next()).modelClass);
            Uri[] uris = new Uri[0];
            HashMap handlers = this.handlers;
            // Using the current map size as the match code keeps codes distinct as long as each
            // route is keyed by the size at its insertion, e.g. with 4 routes the next one gets
            // code 4 and the map grows to 5.
            int size = handlers.size();
            UriMatcher uriMatcher = this.uriMatcher;
            // registers the joined path under the next free match code
            String path = Joiner.on("/").join((ArrayList) segments.segments);
            uriMatcher.addURI(authority, path, size);
            // The route gets the change resolver and only the two delegates; its other handler
            // slots are null.
            handlers.put(size, new BaseContentProvider.Route(changeUriResolver, null, insertDelegate, updateDelegate, null, null, uris));
        }
    }

    public static void applyResourceNames(ResourceNameHandler resourceNameHandler, Class cls, ContentValues values) {
        // Throws NullPointerException if the handler is null, before any value is touched.
        resourceNameHandler.getClass();
        LinkedHashMap linkedHashMap = TranslatableField.defaultTranslations;
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        // A class without an entry yields null here, and the next line then throws
        // NullPointerException.
        TranslatableField translatableField = (TranslatableField) TranslatableField.defaultTranslations.get(cls);
        // Both keys must be present; otherwise the values pass through unchanged.
        if (values.containsKey("name_resource_key") && values.containsKey(translatableField.nameField)) {
            String asString = values.getAsString("name_resource_key");
            Map<String, Integer> resourceKeys = translatableField.resourceKeys;
            String string;
            // A known key resolves through its mapped resource id to context.getString(id), the
            // text for the context's current locale, while an unknown key falls back to the row's
            // own name-field text.
            if (resourceKeys.containsKey(asString)) {
                Intrinsics.checkNotNullParameter(asString, "resourceKey");
                int intValue = resourceKeys.get(asString).intValue();
                string = resourceNameHandler.context.getString(intValue);
            } else {
                string = values.getAsString(translatableField.nameField);
            }
            // Writes the chosen text under "name", replacing any name already in the values.
            values.put("name", string);
        }
    }

    public final class InsertDelegate extends BaseContentProvider.InsertHandler {
        public InsertDelegate() {
        }

        @Override // BaseContentProvider.InsertHandler
        public final Uri insert(Uri uri, ContentValues contentValues) {
            // Resolves which model class this URI addresses so that the matching TranslatableField
            // entry is used.
            Class cls = ProviderTables.modelRegistry.modelClassOf(uri);
            ResourceNameHandler resourceNameHandler = ResourceNameHandler.this;
            ResourceNameHandler.applyResourceNames(resourceNameHandler, cls, contentValues);
            ContentUriHandler.Action action = ContentUriHandler.Action.INSERT;
            // The rewritten values go to whatever handler the dispatcher returns for this URI and
            // INSERT, and that handler's result URI is returned as is.
            return resourceNameHandler.dispatcher.handlerFor(uri, action, resourceNameHandler).insert(uri, contentValues);
        }
    }

    public final class UpdateDelegate extends BaseContentProvider.UpdateHandler {
        public UpdateDelegate() {
        }

        @Override // BaseContentProvider.UpdateHandler
        public final int update(Uri uri, ContentValues contentValues, String str, String[] strArr) {
            Class cls = ProviderTables.modelRegistry.modelClassOf(uri);
            ResourceNameHandler resourceNameHandler = ResourceNameHandler.this;
            ResourceNameHandler.applyResourceNames(resourceNameHandler, cls, contentValues);
            ContentUriHandler.Action action = ContentUriHandler.Action.UPDATE;
            // Same path for updates; the selection and its arguments pass through untouched and
            // the dispatched handler's row count is returned.
            return resourceNameHandler.dispatcher.handlerFor(uri, action, resourceNameHandler).update(uri, contentValues, str, strArr);
        }
    }
}
