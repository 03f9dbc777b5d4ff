/*
 * Answers only INSERT requests on a single-item model URI whose path contains a server_id_resolver
 * segment. For such a request it turns the URI's id into a local id. insert looks up the model
 * class and its table name, passes the parsed id through IdMapper.toLocalId, and builds a model
 * URI carrying the result. supports is the gate: every other action, and any URI that is not a
 * single-item URI, reports false.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentValues;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.selratia.base.provider.IdMapper;
import com.selratia.base.provider.ProviderTables;
import com.google.common.collect.Iterators;
import provider.FailingUriHandler;
import provider.ContentUriHandler;
import provider.ModelRegistry;
import provider.UriOperationsVisitor;
import provider.UriRequest;
import provider.UriTableMap;

public final class ResolverTableHandler extends FailingUriHandler {
    /**
     * Yields TRUE only for single-entity URIs; item URIs and multiple-item URIs give FALSE.
     */
    public static final UriOperationsVisitor<Boolean> singleItemVisitor = new UriOperationsVisitor() {
        @Override
        public Object forItem(ModelRegistry.EntityUriBuilder entityUriBuilder) {
            return Boolean.FALSE;
        }

        @Override
        public Object forMultiple(UriRequest uriRequest) {
            return Boolean.FALSE;
        }

        @Override
        public Object forSingle(ModelRegistry.SingleUriBuilder singleEntity) {
            return Boolean.TRUE;
        }
    };
    public final ModelRegistry<ProviderTables.ProviderTable> queryBuilder;
    public final UriTableMap<ProviderTables.ProviderTable> idResolver;
    public final IdMapper provider;

    public ResolverTableHandler(SQLiteOpenHelper databaseHelper, UriTableMap<ProviderTables.ProviderTable> idResolver, ModelRegistry<ProviderTables.ProviderTable> queryBuilder) {
        this.queryBuilder = queryBuilder;
        this.idResolver = idResolver;
        // The mapper is created here from the same database helper, one mapper per handler.
        this.provider = new IdMapper(databaseHelper);
    }

    @Override
    public Uri insert(Uri uri, ContentValues initialValues) {
        // The parsed URI names one model item.
        UriRequest parsedUri = ProviderTables.indexLookup.parse(uri);
        Class id = parsedUri.getModelClass();
        String type = this.idResolver.tableNameFor(id);
        // initialValues is never read; the URI alone decides the returned URI.
        return this.queryBuilder.builderFor(id).withId(this.provider.toLocalId(parsedUri.getId(), type)).build();
    }

    @Override
    public boolean supports(Uri uri, ContentUriHandler.Action action) {
        boolean result;
        switch (action) {
            case INSERT:
                result = this.queryBuilder.forUri(uri).accept(singleItemVisitor).booleanValue() && uri.getPathSegments().contains("server_id_resolver");
                break;

            default:
                result = false;
                break;
        }

        return result;
    }
}
