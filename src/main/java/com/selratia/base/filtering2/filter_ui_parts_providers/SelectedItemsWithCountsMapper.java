/*
 * Turns loaded team names into GroupItem options. Each option carries the team's remote id, its
 * name and the set that teamMembersLoader returns for that team. A first pass pairs every team
 * with its looked-up set, and a second pass converts the pairs into items.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import app.filter3.FilterItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

public final class SelectedItemsWithCountsMapper extends Lambda implements Function1 {
    public final TeamsFilterUiPartsProvider provider;

    @Override // Function1
    public final Object invoke(Object obj) {
        List teams = (List) obj;
        Intrinsics.checkNotNull(teams);
        Iterable<TeamsFilterUiPartsProvider.TeamName> iterable = teams;
        ArrayList teamMembers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (TeamsFilterUiPartsProvider.TeamName teamName : iterable) {
            // Makes one findTeamIds call per team, each with a one-element list holding that
            // team's remote id. With 3 teams, the loader is queried three times.
            com.google.common.collect.ImmutableSet loadedValues = this.provider.teamMembersLoader.findTeamIds((Collection) CollectionsKt.listOf(teamName.getRemoteId()));
            teamMembers.add(new Pair(teamName, loadedValues));
        }
        ArrayList groupItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(teamMembers, 10));
        for (Pair pair : (ArrayList<Pair>) teamMembers) {
            TeamsFilterUiPartsProvider.TeamName teamName = (TeamsFilterUiPartsProvider.TeamName) pair.getFirst();
            // The ImmutableSet from the loader reaches GroupItem as the same object, only cast to
            // Set.
            Set members = (Set) pair.getSecond();
            groupItems.add(new FilterItem.GroupItem(Long.valueOf(teamName.getRemoteId()), teamName.getTeamName(), members));
        }
        return groupItems;
    }

    public SelectedItemsWithCountsMapper(TeamsFilterUiPartsProvider teamsFilterUiPartsProvider) {
        super(1);
        this.provider = teamsFilterUiPartsProvider;
    }
}
