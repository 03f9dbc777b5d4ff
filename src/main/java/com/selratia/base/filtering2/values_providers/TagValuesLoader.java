/*
 * Function of a Context that builds a loader for the tag values that are both selected and
 * recorded for the given app types. invoke selects only the value column of undeleted note tags,
 * limits app_id to the types' ids with one placeholder each, limits value to the selection, and
 * sorts by localized value; TagsValuesProvider creates it with the types for its model.
 */
package com.selratia.base.filtering2.values_providers;

import android.content.Context;
import android.net.Uri;

import com.selratia.base.api.model.Tag;
import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.provider.ProviderContract;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;

import app.agenda.Builders;
import app.filter3.FilterValues;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import loaders.QueryLoader;
import query.QueryBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public final class TagValuesLoader extends Lambda implements Function1 {
    public final TagsValuesProvider this$0;
    /**
     * App types whose ids fill the app_id placeholders, in list order.
     */
    public final List<Tag.TagAppId> $types;
    public final FilterValues.AnyAllValues<?> $selectedValues;

    public TagValuesLoader(TagsValuesProvider tagsValuesProvider, List<? extends Tag.TagAppId> list, FilterValues.AnyAllValues<?> anyAllValues) {
        super(1);
        this.this$0 = tagsValuesProvider;
        this.$types = (List<Tag.TagAppId>) list;
        this.$selectedValues = anyAllValues;
    }

    @Override
    public final Object invoke(Object o) {
        Context context = (Context) o;
        Intrinsics.checkNotNullParameter(context, "context");
        Uri uri = ProviderContract.NoteTagsUri.CONTENT_URI;
        // No notification URIs are collected; an empty copy is handed to QueryLoader.
        ArrayList notificationUris = new ArrayList<>();
        QueryBuilder queryBuilder = new QueryBuilder(uri);
        queryBuilder.projection("value");
        queryBuilder.where("deleted_flag=?", new Integer[]{0});
        this.this$0.getClass();
        List<Tag.TagAppId> list = this.$types;
        // A single type uses plain equality; any other count switches to an IN list.
        String appSelection = "app_id=?";
        if (list.size() != 1) {
            // one placeholder per app type
            StringBuilder sb2 = new StringBuilder("app_id IN (");
            int size = list.size();
            String[] strArr = new String[size];
            for (int i3 = 0; i3 < size; i3++) {
                strArr[i3] = "?";
            }
            // joinToString with limit -1 joins every placeholder, so two types, as for contacts,
            // put ?, ? inside the IN list.
            appSelection = Builders.appendClosing(sb2, ArraysKt.joinToString(strArr, ", ", "", "", -1, "...", IdentityTransform.INSTANCE), ')');
        }
        Iterable<Tag.TagAppId> types = (Iterable) list;
        ArrayList appIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(types, 10));
        for (Tag.TagAppId tagAppId : types) {
            appIds.add(Integer.valueOf(tagAppId.getAppId()));
        }
        // The ids are passed in the same order as the types, matching the placeholders one to one.
        Integer[] integers = (Integer[]) appIds.toArray(new Integer[0]);
        queryBuilder.where(appSelection, Arrays.copyOf(integers, integers.length));
        // Keeps only tags whose value is among the selected values.
        queryBuilder.whereIn("value", (Collection) this.$selectedValues.values);
        queryBuilder.orderBy = "value COLLATE LOCALIZED ";
        EngageValueFunction valueFunction = new EngageValueFunction(10);
        return new QueryLoader<>(queryBuilder.build(), ImmutableList.copyOf(notificationUris), new RowListFunction(valueFunction))
                .createLoader(context);
    }
}
