/*
 * Serves content-provider requests by resolving each URI to a content model in the registry. That
 * model then picks, through visitors, the SQL statement, MIME type or allowed actions. Writes run
 * on the writable database and notify the model's base URI. Queries return a cursor registered for
 * the URIs of every table the query read.
 */
package provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

import app.deals.stages.ServiceAdapter;

import com.google.common.collect.ImmutableSet;

import cursors.SafeCursor;

import model.ChangeEvent;
import model.ModelMetadata;

import query.observe.ModelCollection;

import sql.ContentDelete;
import sql.ContentUpdate;
import sql.SqlInsert;
import sql.SqlQuery;

public class ModelContentProvider<TModel extends ChangeEvent & ModelMetadata> extends BaseContentProvider {
    public final ChangeUriResolver uriResolver;
    public final OperationSetPolicy operationSets;
    public final ModelQueries queries;
    public final ServiceAdapter typeStatements;
    public final ModelRegistry<TModel> registry;

    public ModelContentProvider(SQLiteOpenHelper openHelper, ContentResolver contentResolver, ModelRegistry<TModel> registry, MimeTypeBuilder<TModel> mimeTypeBuilder, ModelCollection<TModel> models, ChangeUriResolver<TModel> uriResolver) {
        super(openHelper, contentResolver);
        this.registry = registry;
        this.uriResolver = uriResolver;
        this.typeStatements = new ServiceAdapter(mimeTypeBuilder);
        this.queries = new ModelQueries(openHelper, models);
        this.operationSets = new OperationSetPolicy();
    }

    @Override  // provider.BaseContentProvider
    public final int updateRows(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        ContentModel model = this.registry.forUri(uri);
        ContentUpdate update = model.accept(this.queries.updateVisitor);
        update.setValues(values);
        // TextUtils.isEmpty treats null and empty alike; in both cases no extra where clause is
        // added, and the statement keeps only the restrictions its visitor built.
        if(!TextUtils.isEmpty(selection)) {
            update.where(selection, selectionArgs);
        }

        int count = update.perform(openHelper.getWritableDatabase());
        // Only a nonzero count sends a notification, so an update matching no rows leaves
        // observers alone.
        if(count > 0) {
            this.notifyModelChanged(model);
        }

        return count;
    }

    @Override  // provider.BaseContentProvider
    public final Uri insertRow(Uri uri, ContentValues values) {
        ModelRegistry<TModel> modelRegistry = this.registry;
        ContentModel model = modelRegistry.forUri(uri);
        SqlInsert insert = model.accept(this.queries.insertVisitor);
        insert.values.putAll(values);
        long id = insert.perform(openHelper.getWritableDatabase());
        // Insert notifies without checking the result, then returns the model's URI built with the
        // new row id from the insert.
        this.notifyModelChanged(model);

        return modelRegistry.builderFor(model.getModelClass()).withId(id).build();
    }

    @Override  // provider.BaseContentProvider
    public final String getMimeType(Uri uri) {
        return (String) this.registry.forUri(uri).accept(this.typeStatements);
    }

    @Override  // provider.BaseContentProvider
    public final boolean isActionAllowed(Uri uri, ContentUriHandler.Action action) {
        // An action is allowed when it is in the set OperationSetPolicy returns for the URI kind:
        // item URIs allow all, multiple-row URIs all but INSERT, and single URIs none.
        return this.registry.forUri(uri).accept(this.operationSets).contains(action);
    }

    public final void notifyModelChanged(ContentModel model) {
        Uri uri = this.registry.builderFor(model.getModelClass()).build();
        // Notifies the model's base URI rather than the request URI, with no observer to skip and
        // no sync to network, so item and collection requests reach the same observers.
        contentResolver.notifyChange(uri, null, false);
    }

    @Override  // provider.BaseContentProvider
    public final Cursor queryRows(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The builder records which tables it reads; they are used below to choose the
        // notification URIs.
        SqlQuery.Builder builder = this.registry.forUri(uri).accept(this.queries.queryVisitor).columns(projection);
        if(!TextUtils.isEmpty(selection)) {
            builder.where(selection, selectionArgs);
        }

        if(!TextUtils.isEmpty(sortOrder)) {
            builder.orderBy(sortOrder);
        }

        SafeCursor cursor = builder.perform(openHelper.getReadableDatabase());
        ChangeUriResolver resolver = this.uriResolver;
        ProviderCursor result = new ProviderCursor(cursor);
        // The cursor is registered with the content resolver for every URI derived from the
        // query's tables, so a write to any dependent table reaches it.
        ImmutableSet uris = resolver.resolveUris(builder.getTables());
        result.register(resolver.resolver, uris);

        return result;
    }

    @Override  // provider.BaseContentProvider
    public final int deleteRows(Uri uri, String selection, String[] selectionArgs) {
        ContentModel model = this.registry.forUri(uri);
        ContentDelete delete = model.accept(this.queries.deleteVisitor);
        if(!TextUtils.isEmpty(selection)) {
            delete.where(selection, selectionArgs);
        }

        // Deletes follow the same rule as updates: notification only when at least one row was
        // removed.
        int count = delete.perform(openHelper.getWritableDatabase());
        if(count > 0) {
            this.notifyModelChanged(model);
        }

        return count;
    }
}
