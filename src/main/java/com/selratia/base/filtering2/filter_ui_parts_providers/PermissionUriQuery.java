/*
 * Loads team names for one permission item type. invoke takes a non-null Context and builds a
 * permissions URI scoped to the item type given at construction. It projects the columns MicroOrm
 * declares for TeamsFilterUiPartsProvider.TeamName and hands the rows to a RowListFunction over a
 * MultiCallback for that class. No selection condition and no sort order are applied.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers;

import android.content.Context;
import android.net.Uri;

import com.selratia.base.permissions.PermissionItemType;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.selratia.base.util.RowListFunction;
import account.QueryParams;
import kotlin.jvm.functions.Function1;
import loaders.QueryLoader;
import app.onboarding.MultiCallback;
import org.chalup.microorm.MicroOrm;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import query.ProjectionBuilder;
import query.SelectionBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public final class PermissionUriQuery extends Lambda implements Function1 {
    public final PermissionItemType permission;
    public final TeamsFilterUiPartsProvider provider;

    public PermissionUriQuery(TeamsFilterUiPartsProvider teamsFilterUiPartsProvider, PermissionItemType permissionItemType) {
        super(1);
        this.provider = teamsFilterUiPartsProvider;
        this.permission = permissionItemType;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        Intrinsics.checkNotNullParameter(context, "context");
        TeamsFilterUiPartsProvider teamsFilterUiPartsProvider = this.provider;
        // getClass throws NullPointerException when the provider given at construction was null,
        // so a null provider fails on the first invoke.
        teamsFilterUiPartsProvider.getClass();
        PermissionItemType[] permissionItemTypes = {this.permission};
        // The URI is built from a one-element list, so the query covers only this instance's
        // permission item type.
        Uri uriFor = ProviderContract.PermissionUris.uriFor(Lists.newArrayList(permissionItemTypes));
        ArrayList arrayList = new ArrayList();
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        // The unscoped permissions URI is the only entry in the extra URI list handed to
        // QueryLoader.
        arrayList.add(ProviderContract.PermissionUris.uri);
        MicroOrm microOrm = ModelRegistry.adapters;
        String[] columns = microOrm.getProjection(TeamsFilterUiPartsProvider.TeamName.class);
        String[] strArr = Arrays.copyOf(columns, columns.length);
        // The projection columns are appended in the order MicroOrm returns them for TeamName.
        Collections.addAll(projectionBuilder.columns, strArr);
        return new QueryLoader(new QueryParams(uriFor, projectionBuilder.build(), selectionBuilder.build(), selectionBuilder.args(), null, 9), ImmutableList.copyOf(arrayList), new RowListFunction(new MultiCallback(microOrm, TeamsFilterUiPartsProvider.TeamName.class))).load(context);
    }
}
