/*
 * A function from a Context to a CursorQueryLoader for one content URI. The loader is built from
 * the URI, column projection and entity type captured at construction.
 */
package com.selratia.base.ui.mentions.picker;

import android.content.Context;
import android.net.Uri;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.engage.EngageValueFunction;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;

import account.QueryParams;

import app.dispatch.CallbackDispatcher;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import loaders.CursorQueryLoader;

import query.ProjectionBuilder;
import query.SelectionBuilder;

public final class EntityLoaderFunction extends Lambda implements Function1 {
    public final Uri uri;
    public final String[] projection;
    public final EntityType entityType;

    public EntityLoaderFunction(Uri uri, String[] strArr, EntityType entityType) {
        super(1);
        this.uri = uri;
        this.projection = strArr;
        this.entityType = entityType;
    }

    @Override
    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        ArrayList list = EngageValueFunction.createList(context, "context");
        SelectionBuilder selection = new SelectionBuilder();
        ProjectionBuilder projection = new ProjectionBuilder();
        // All projection columns are added in their given order.
        Collections.addAll(projection.columns, Arrays.copyOf(this.projection, this.projection.length));
        // The SelectionBuilder is left empty, so no selection is added here. Each row is converted
        // by a RowListFunction around a CallbackDispatcher given index 10, the projection and the
        // entity type.
        return new CursorQueryLoader<>(context, new QueryParams(this.uri, projection.build(), selection.getSelection(), selection.getSelectionArgs(), null, 9), ImmutableList.copyOf(list), new RowListFunction(new CallbackDispatcher(10, this.projection, this.entityType)));
    }
}
