/*
 * Builds a loader for user-group rows whose group_id is among the server ids of the given groups.
 * It reads the id and group_id columns of CurrentUserTable and maps each row into a
 * GroupsUiPartsProvider.UserGroup.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers;

import android.content.Context;
import android.net.Uri;

import query.QueryBuilder;
import com.selratia.base.util.ModelRegistry;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import provider.uris.CurrentUserTable;
import mapping.CursorMapper;
import org.chalup.microorm.MicroOrm;
import kotlin.collections.CollectionsKt;
import app.teams2.TeamNameEntity;
import loaders.QueryLoader;

import java.util.ArrayList;
import java.util.List;

public final class GroupsQuery extends Lambda implements Function1 {
    public final List<TeamNameEntity> groups;

    public GroupsQuery(List<TeamNameEntity> groups) {
        super(1);
        this.groups = groups;
    }

    @Override
    public final Object invoke(Object o) {
        Context context = (Context) o;
        Intrinsics.checkNotNullParameter(context, "context");
        Uri contentUri = CurrentUserTable.CONTENT_URI;
        ArrayList list = new ArrayList<>();
        QueryBuilder queryBuilder = new QueryBuilder(contentUri);
        queryBuilder.projection("id", "group_id");
        List<TeamNameEntity> groups = this.groups;
        // Throws if the captured list is null, before any query is built.
        Intrinsics.checkNotNullExpressionValue(groups, "$groups");
        Iterable<TeamNameEntity> iterable = (Iterable) groups;
        // Collects one server id per group, in list order. A group whose serverId is null
        // contributes a null entry, and duplicate ids are kept.
        ArrayList groupIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (TeamNameEntity group : iterable) {
            groupIds.add(group.serverId);
        }
        queryBuilder.whereIn("group_id", groupIds);
        MicroOrm microOrm = ModelRegistry.adapters;
        // The CursorMapper reads rows through the shared MicroOrm registry into UserGroup, and
        // only the id and group_id columns are available to it.
        CursorMapper rowMapper = new CursorMapper(microOrm, GroupsUiPartsProvider.UserGroup.class);
        return new QueryLoader<>(queryBuilder.build(), ImmutableList.copyOf(list), new RowListFunction(rowMapper)).load(context);
    }
}
