/*
 * Pairs a fixed group list with each emitted user-group list, so GroupedItemsBuilder receives both
 * as one value, groups first.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;
import app.teams2.TeamNameEntity;

import java.util.List;

public final class GroupsPairer extends Lambda implements Function1 {
    /**
     * Captured once per team list, so every pair produced holds this same list.
     */
    public final List<TeamNameEntity> groups;

    public GroupsPairer(List<TeamNameEntity> groups) {
        super(1);
        this.groups = groups;
    }

    @Override
    public final Object invoke(Object o) {
        List userGroups = (List) o;
        return new Pair<>(groups, userGroups);
    }
}
