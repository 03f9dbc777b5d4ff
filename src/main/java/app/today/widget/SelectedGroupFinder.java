/*
 * Picks the selected pipeline group from a list of groups and an optional selected id. The result
 * pairs the unchanged list with the chosen group in a PipelineGroupsWithSelected. Lists with zero
 * or one group skip the id lookup. A longer list is searched by id, and AllPipelines is the
 * fallback.
 */
package app.today.widget;

import kotlin.jvm.functions.Function2;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public final class SelectedGroupFinder extends Lambda implements Function2 {
    public static final SelectedGroupFinder INSTANCE = new SelectedGroupFinder(2);

    public SelectedGroupFinder(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        List groups = (List) p0;
        Number selectedId = (Long) p1;
        int size = groups.size();
        Object selected;
        PipelineGroup selectedGroup;
        // An empty list still yields AllPipelines as the selection, even though it is not in the
        // list.
        if (size != 0) {
            if (size != 1) {
                selectedGroup = null;
                selected = null;
                // A null id skips the search and falls through to AllPipelines.
                if (selectedId != null) {
                    long id = selectedId.longValue();
                    for (Object candidate : groups) {
                        PipelineGroup pipelineGroup = (PipelineGroup) candidate;
                        long groupId;
                        if (pipelineGroup.equals(PipelineGroup.AllPipelines.INSTANCE)) {
                            // AllPipelines matches the id -1; for example, groups [All, pipeline
                            // 5, pipeline 8] with id -1 select All, with id 8 select pipeline 8,
                            // and with id 3 fall back to All.
                            groupId = -1L;
                        } else {
                            if (!(pipelineGroup instanceof PipelineGroup.SinglePipeline)) {
                                // Any group type other than AllPipelines or SinglePipeline throws.
                                throw new NoWhenBranchMatchedException();
                            }
                            groupId = ((PipelineGroup.SinglePipeline) pipelineGroup).pipelineInfo.id;
                        }
                        // The first match wins, so with duplicate ids the earlier group is chosen.
                        if (groupId == id) {
                            selected = candidate;
                            break;
                        }
                    }
                    selectedGroup = (PipelineGroup) selected;
                    selected = selectedGroup;
                }
                if (selected == null) {
                    selectedGroup = PipelineGroup.AllPipelines.INSTANCE;
                    selected = selectedGroup;
                }
            } else {
                // A single group is always selected, whatever the id says.
                selectedGroup = (PipelineGroup) CollectionsKt.first(groups);
                selected = selectedGroup;
            }
        } else {
            selectedGroup = PipelineGroup.AllPipelines.INSTANCE;
            selected = selectedGroup;
        }
        return new PipelineGroupsWithSelected(groups, selectedGroup);
    }
}
