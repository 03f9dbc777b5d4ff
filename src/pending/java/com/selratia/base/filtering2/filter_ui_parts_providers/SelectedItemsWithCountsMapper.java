package com.selratia.base.filtering2.filter_ui_parts_providers;

import app.filter3.FilterItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * Maps a list of team names to group filter items, each carrying the members loaded for that team.
 */
public final class SelectedItemsWithCountsMapper extends fv.l_2 implements ev.l_2 {
    public final TeamsFilterUiPartsProvider provider;

    @Override // ev.l_2
    public final Object invoke(Object obj) {
        List list = (List) obj;
        fv.k_2.c(list);
        Iterable<TeamsFilterUiPartsProvider.TeamName> iterable = list;
        ArrayList arrayList = new ArrayList<>(su.m_2.p(iterable, 10));
        for (TeamsFilterUiPartsProvider.TeamName teamName : iterable) {
            // One load per team, keyed by a single-element collection holding that team's remote
            // id.
            com.google.common.collect.u1_2 loadedValues = this.provider.teamMembersLoader.load((Collection) su.i_2.h(teamName.getRemoteId()));
            arrayList.add(new ru.g_2(teamName, loadedValues));
        }
        // Second pass turns each (team, members) pair into a group item; output order follows
        // input order.
        ArrayList arrayList2 = new ArrayList<>(su.m_2.p(arrayList, 10));
        for (ru.g_2 pair : (ArrayList<ru.g_2>) arrayList) {
            TeamsFilterUiPartsProvider.TeamName teamName = (TeamsFilterUiPartsProvider.TeamName) pair.m;
            Set members = (Set) pair.n;
            arrayList2.add(new FilterItem.GroupItem(Long.valueOf(teamName.getRemoteId()), teamName.getTeamName(), members));
        }
        return arrayList2;
    }

    public SelectedItemsWithCountsMapper(TeamsFilterUiPartsProvider teamsFilterUiPartsProvider) {
        super(1);
        this.provider = teamsFilterUiPartsProvider;
    }
}
