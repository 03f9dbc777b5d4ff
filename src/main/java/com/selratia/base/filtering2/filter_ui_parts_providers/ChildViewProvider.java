/*
 * Builds the loader for the team list offered in a group filter. Given a Context, it queries the
 * teams provider URI narrowed by the permission tied to one filterable model, and maps each row
 * into a TeamNameEntity. GroupFilterLoader creates one instance per model and hands it to a
 * LoaderObservable, whose emitted team lists drive the user-group query that follows.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers;

import android.content.Context;
import android.net.Uri;

import query.ProjectionBuilder;
import query.SelectionBuilder;
import account.QueryParams;
import com.selratia.base.permissions.PermissionItemType;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.selratia.base.util.RowListFunction;
import app.filters.FilterableModel;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import mapping.CursorMapper;
import org.chalup.microorm.MicroOrm;
import app.teams2.TeamNameEntity;
import loaders.QueryLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

public final class ChildViewProvider extends Lambda implements Function1 {
    /**
     * Key into GroupsUiPartsProvider.permissionsByModel; it picks which permission the team query
     * is restricted to.
     */
    public final FilterableModel permissionKey;

    public ChildViewProvider(FilterableModel permissionKey) {
        super(1);
        this.permissionKey = permissionKey;
    }

    @Override
    public final Object invoke(Object o) {
        Context context = (Context) o;
        Intrinsics.checkNotNullParameter(context, "context");
        // A model absent from the map yields a one-element array holding null rather than an empty
        // array.
        Object[] permissions = new PermissionItemType[]{(PermissionItemType) ((Map) GroupsUiPartsProvider.permissionsByModel)
                .get(permissionKey)};
        Uri contentUri = ProviderContract.Teams.CONTENT_URI;
        Uri uri = ProviderContract.Teams.withPermissions(Lists.newArrayList(permissions));
        ArrayList list = new ArrayList<>();
        SelectionBuilder selection = new SelectionBuilder();
        ProjectionBuilder projection = new ProjectionBuilder();
        MicroOrm microOrm = ModelRegistry.adapters;
        // The projection is every column MicroOrm maps for TeamNameEntity, so it lines up with the
        // CursorMapper below, which is built for the same class.
        String[] columns = microOrm.getProjection(TeamNameEntity.class);
        String[] columnsCopy = Arrays.copyOf(columns, columns.length);
        Collections.addAll(projection.columns, columnsCopy);
        CursorMapper rowMapper = new CursorMapper(microOrm, TeamNameEntity.class);
        // No where clause is added, so the only narrowing is the permission carried in the URI.
        // The loader is created and bound to the given Context.
        return new QueryLoader<>(new QueryParams(uri, projection.build(), selection.getSelection(),
                selection.getSelectionArgs(), null, 9), ImmutableList.copyOf(list), new RowListFunction(rowMapper)).load(context);
    }
}
