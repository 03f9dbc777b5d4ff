/*
 * Loads the value column of non-deleted note tag rows belonging to any of the given apps, sorted
 * by value with localized collation. The owner is used only for a null check; the app list drives
 * both the placeholder SQL and its arguments, which stay aligned one to one.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers;

import kotlin.collections.CollectionsKt;
import android.content.Context;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.ArraysKt;
import app.agenda.Builders;
import kotlin.jvm.functions.Function1;
import loaders.QueryLoader;
import query.ProjectionBuilder;
import query.SelectionBuilder;

import account.QueryParams;

import com.selratia.base.api.model.Tag;
import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.provider.ProviderContract;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class LoadAppValuesQuery extends Lambda implements Function1 {
    public final FilterableModelPartsProvider owner;
    public final List<Tag.TagAppId> apps;

    public LoadAppValuesQuery(FilterableModelPartsProvider filterableModelPartsProvider, List<? extends Tag.TagAppId> list) {
        super(1);
        this.owner = filterableModelPartsProvider;
        this.apps = (List<Tag.TagAppId>) list;
    }

    @Override
    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        Intrinsics.checkNotNullParameter(context, "context");
        Uri uri = ProviderContract.NoteTagsUri.uri;
        ArrayList list = new ArrayList<>();
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        Collections.addAll(projectionBuilder.columns, new String[]{"value"});
        Integer valueOf = 0;
        // Excluding deleted rows is one condition; the app filter added below is a second
        // condition on the same builder.
        selectionBuilder.add("deleted_flag=?", new Integer[]{valueOf});
        this.owner.getClass();
        List<Tag.TagAppId> appTags = this.apps;
        String appSelection = "app_id=?";
        // A single app uses app_id=?; otherwise one placeholder per app is joined with commas
        // inside IN, so three apps give app_id IN (?, ?, ?).
        if (appTags.size() != 1) {
            StringBuilder sb = new StringBuilder("app_id IN (");
            String[] strArr = new String[appTags.size()];
            for (int i = 0; i < appTags.size(); i++) {
                strArr[i] = "?";
            }
            // A limit of -1 means joinToString never truncates, so the "..." marker is not used.
            appSelection = Builders.appendClosing(sb, ArraysKt.joinToString(strArr, ", ", "", "", -1, "...", StringItemMapper.IDENTITY), ')');
        }
        // Arguments are the app ids in list order, matching the placeholders position by position.
        ArrayList appIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(appTags, 10));
        for (Tag.TagAppId tagAppId : appTags) {
            appIds.add(Integer.valueOf(tagAppId.getAppId()));
        }
        Integer[] integers = (Integer[]) appIds.toArray(new Integer[0]);
        selectionBuilder.add(appSelection, Arrays.copyOf(integers, integers.length));
        // Rows are mapped to values by EngageValueFunction through RowListFunction, and the result
        // of load(context) is returned directly.
        return new QueryLoader<>(new QueryParams(uri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), "value COLLATE LOCALIZED ", 9), ImmutableList.copyOf(list), new RowListFunction(new EngageValueFunction(8))).load(context);
    }
}
