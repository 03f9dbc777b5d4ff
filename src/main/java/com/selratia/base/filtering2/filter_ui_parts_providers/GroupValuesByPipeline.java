/*
 * Stateless function that arranges pipeline stage ValueItems into list sections: removed items are
 * split out, the rest are grouped by pipeline into one named section each, and removed items form
 * a single trailing section.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import app.filter3.FilterItem;
import app.filter3.DisplayName;
import app.filter3.SectionWithItems;
import kotlin.jvm.functions.Function1;

import com.selratia.base.R;
import com.selratia.base.util.CachedValues;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class GroupValuesByPipeline implements Function1 {
    public static final GroupValuesByPipeline INSTANCE = new GroupValuesByPipeline();

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(list, "values");
        Iterable<FilterItem.ValueItem> iterable = list;
        ArrayList removedItems = new ArrayList<>();
        ArrayList activeItems = new ArrayList<>();
        for (FilterItem.ValueItem valueItem : iterable) {
            if (valueItem.isRemoved()) {
                removedItems.add(valueItem);
            } else {
                activeItems.add(valueItem);
            }
        }
        // LinkedHashMap keeps pipelines in the order their first stage appears; for example stages
        // A in p1, B in p2 and C in p1 give sections p1 with A and C, then p2 with B.
        Map linkedHashMap = new LinkedHashMap();
        for (Object item : activeItems) {
            Long pipelineId = ((FilterItem.ValueItem) item).getPipelineId();
            Object group = linkedHashMap.get(pipelineId);
            if (group == null) {
                group = new ArrayList();
                linkedHashMap.put(pipelineId, group);
            }
            ((List) group).add(item);
        }
        ArrayList sections = new ArrayList(linkedHashMap.size());
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            // Unboxing the key means an active item with a null pipeline id throws here.
            long serverId = ((Number) entry.getKey()).longValue();
            List pipelineItems = (List) entry.getValue();
            // Section titles come from the shared cached pipeline list, looked up by the pipeline
            // id.
            String pipelineName = CachedValues.pipelines.get().getById(serverId).get().name;
            sections.add(new SectionWithItems(serverId, new DisplayName.StringName(pipelineName), pipelineItems));
        }
        List mutableList = CollectionsKt.toMutableList(sections);
        // The removed section is appended only when at least one removed item exists, always after
        // every pipeline section, under a fixed id and the deals_stages_removed label.
        if (!removedItems.isEmpty()) {
            mutableList.add(new SectionWithItems(2131952536L, new DisplayName.ResIdName(R.string.deals_stages_removed), removedItems));
        }
        return mutableList;
    }
}
