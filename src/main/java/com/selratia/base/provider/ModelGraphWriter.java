/*
 * Turns model objects into ContentProviderOperation inserts. The constructor maps each model class
 * in a ModelCollection to that model's content URI. An InsertBatch then looks up each object's
 * runtime class in this map, converts the object to ContentValues with the MicroOrm, and appends
 * an insert aimed at the URI after UriQueryUtils.withDontSync. INSTANCE is built once from
 * ProviderTables.engageQueries and ModelRegistry.adapters.
 */
package com.selratia.base.provider;

import android.content.ContentProviderOperation;
import android.net.Uri;

import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.UriQueryUtils;
import com.google.common.collect.ImmutableMap;

import checks.Preconditions;

import model.ModelMetadata;
import query.observe.ModelCollection;
import tables.ContentUriSource;

import java.util.ArrayList;
import java.util.Set;

public final class ModelGraphWriter<TModel extends ModelMetadata & ContentUriSource> {
    public static final ModelGraphWriter<ProviderTables.ProviderTable> INSTANCE = new ModelGraphWriter<>(ProviderTables.engageQueries, ModelRegistry.adapters);
    public final org.chalup.microorm.MicroOrm graph;
    /**
     * Keyed by the exact model class, so an object whose class is a subclass of a registered class
     * has no entry.
     */
    public final ImmutableMap uriByModelClass;

    public final class InsertBatch {
        public final ArrayList<ContentProviderOperation> operations = new ArrayList<>();

        /**
         * Only collects operations; applying them is left to whoever reads the operations list.
         * The list keeps the order of the iterable.
         */
        public final void addInserts(Iterable models) {
            for (Object model : models) {
                Class modelClass = model.getClass();
                ModelGraphWriter<TModel> writer = ModelGraphWriter.this;
                // checkArgument gets the message first and the containsKey result second; the get
                // below assumes the class is in the map.
                Preconditions.checkArgument("Models backed by " + modelClass + " POJO are not part of supplied ModelGraph", writer.uriByModelClass.containsKey(modelClass));
                Uri uri = (Uri) writer.uriByModelClass.get(modelClass);
                this.operations.add(ContentProviderOperation.newInsert(UriQueryUtils.withDontSync(uri)).withValues(writer.graph.toContentValues(model)).build());
            }
        }
    }

    public ModelGraphWriter(ModelCollection<TModel> models, org.chalup.microorm.MicroOrm orm) {
        this.graph = orm;
        ImmutableMap.Builder uriForClassBuilder = ImmutableMap.builder();
        for (ModelMetadata model : (Set<? extends ModelMetadata>) models.models) {
            uriForClassBuilder.put(model.getModelClass(), ((ContentUriSource) model).contentUri());
        }
        // buildOrThrow fails on a repeated key, so two models reporting the same class stop
        // construction instead of one URI silently replacing the other.
        this.uriByModelClass = uriForClassBuilder.buildOrThrow();
    }
}
