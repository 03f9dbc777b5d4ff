/*
 * Joins loaded groups with user-to-group rows into one GroupItem per group that has users,
 * carrying the group's name and the set of its user ids. The input is the Pair built by
 * GroupsPairer, with the TeamNameEntity list first and the UserGroup list second.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.filter3.FilterItem;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import app.teams2.TeamNameEntity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

public final class GroupedItemsBuilder extends Lambda implements Function1 {
    public static final GroupedItemsBuilder INSTANCE = new GroupedItemsBuilder(1);

    @Override
    public final Object invoke(Object o) {
        Pair pair = (Pair) o;
        List groups = (List) pair.getFirst();
        List userGroups = (List) pair.getSecond();
        Intrinsics.checkNotNull(userGroups);
        Iterable iterable = (Iterable) userGroups;
        // user ids grouped by their group id, in encounter order
        LinkedHashMap userIdsByGroup = new LinkedHashMap<>();
        for (GroupsUiPartsProvider.UserGroup userGroup : (Iterable<GroupsUiPartsProvider.UserGroup>) iterable) {
            Long id = userGroup.getGroupId();
            Object userIds = userIdsByGroup.get(id);
            if (userIds == null) {
                userIds = new ArrayList<>();
                userIdsByGroup.put(id, userIds);
            }
            ((List) userIds).add(Long.valueOf(userGroup.getUserId()));
        }
        // Each group id taken from the user rows must match the serverId of some loaded group. A
        // loaded group with no users gets no item.
        ArrayList items = new ArrayList<>(userIdsByGroup.size());
        // Example: rows (user 1, group 10), (user 2, group 20), (user 3, group 10) give an item
        // for group 10 with {1, 3}, then one for group 20 with {2}, in first-seen order. Duplicate
        // user ids collapse in the set.
        entries: for (Map.Entry entry : (Set<Map.Entry>) userIdsByGroup.entrySet()) {
            long longValue = ((Number) entry.getKey()).longValue();
            List userIds = (List) entry.getValue();
            Intrinsics.checkNotNull(groups);
            for (TeamNameEntity group : (List<TeamNameEntity>) groups) {
                Long groupId = group.serverId;
                if (groupId == null || groupId.longValue() != longValue) {
                    continue;
                }
                String name = group.getName();
                items.add(new FilterItem.GroupItem(Long.valueOf(longValue), name,
                        CollectionsKt.toSet((Iterable) userIds)));
                continue entries;
            }
            // Reached only when no loaded group has that server id, and it aborts the whole
            // mapping.
            throw new NoSuchElementException("Collection contains no element matching the predicate.");
        }
        return items;
    }

    public GroupedItemsBuilder(int arity) {
        super(arity);
    }
}
