/*
 * Builds select options for the pipelines the current session user can see, keeping only enabled
 * pipelines. Each option takes the pipeline's local id as its id and the pipeline's name as its
 * label.
 */
package com.selratia.base.ui.things.lead.conversion;

import kotlin.collections.CollectionsKt;
import java.util.ArrayList;
import java.util.Collection;

import com.selratia.base.pipelines.PipelineInfo;
import com.selratia.base.pipelines.PipelineRepository;
import com.selratia.base.ui.things.edit.model.FieldLabel;
import com.selratia.base.ui.things.edit.model.ItemId;
import com.selratia.base.ui.things.edit.model.SelectOption;
import com.selratia.base.util.SessionPreferences;
import com.google.common.base.Supplier;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VisiblePipelineMapper extends Lambda implements Function1 {
    public static final VisiblePipelineMapper INSTANCE = new VisiblePipelineMapper(1);

    public VisiblePipelineMapper(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        PipelineRepository this_invokeResultMapper = (PipelineRepository) obj;
        Supplier<SessionPreferences> instanceSupplier = SessionPreferences.sessionSupplier;
        SessionPreferences.Provider.get();
        Collection<PipelineInfo> visiblePipelines = this_invokeResultMapper.getVisiblePipelines(SessionPreferences.getCurrentUserId());
        // Fails at once if the repository returns null instead of a collection.
        Intrinsics.checkNotNullExpressionValue(visiblePipelines, "getVisiblePipelines(...)");
        ArrayList<PipelineInfo> enabledPipelines = new ArrayList<>();
        for (PipelineInfo pipelineInfo : visiblePipelines) {
            // Disabled pipelines are dropped even though they are visible, so they never appear as
            // choices.
            if (pipelineInfo.isEnabled) {
                enabledPipelines.add(pipelineInfo);
            }
        }
        // Sized to the enabled count, with one option per enabled pipeline in the repository's
        // order; for example, five visible pipelines with three enabled give three options.
        ArrayList<SelectOption.Option> options = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(enabledPipelines, 10));
        for (PipelineInfo pipelineInfo2 : enabledPipelines) {
            options.add(new SelectOption.Option(new ItemId.NumericItemId(pipelineInfo2.localId), new FieldLabel.StringLabel(pipelineInfo2.name), null));
        }
        return options;
    }
}
