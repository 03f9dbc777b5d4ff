/*
 * One function class whose behaviour depends on kind: one branch reads a pipeline from a
 * PipelineRepository and the other writes into a Bundle. Each branch casts obj directly, so the
 * caller must pass the argument type that matches the kind.
 */
package com.selratia.base.ui.things.lead.conversion;

import android.os.Bundle;

import java.util.List;
import java.util.NoSuchElementException;

import com.selratia.base.pipelines.PipelineInfo;
import com.selratia.base.pipelines.PipelineRepository;
import com.selratia.base.pipelines.PipelineStageInfo;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class OutcomeFinder extends Lambda implements Function1 {
    public final Long outcomeId;
    public final int kind;

    public OutcomeFinder(Long outcomeId, int kind) {
        super(1);
        this.kind = kind;
        this.outcomeId = outcomeId;
    }

    @Override
    public final Object invoke(Object obj) {
        // kind 0 looks up the stage at position 1 of a pipeline; any other kind writes the id into a bundle
        switch (this.kind) {
            case 0:
                PipelineRepository repo = (PipelineRepository) obj;
                Intrinsics.checkNotNull(repo);
                Long local = this.outcomeId;
                // In the repository branch outcomeId must be non-null, unlike the bundle branch
                // where null is allowed.
                Intrinsics.checkNotNull(local);
                PipelineInfo pipeline = repo.findPipelineByLocalIdAll(local).orNull();
                if (pipeline != null) {
                    List<PipelineStageInfo> stages = pipeline.stages;
                    if (stages != null) {
                        for (PipelineStageInfo stage : stages) {
                            if (stage.position == 1) {
                                return stage;
                            }
                        }
                        // A pipeline that has stages but none at position 1 throws here; a missing
                        // pipeline or a null stage list returns null below instead.
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    }
                }
                return null;
            default:
                Bundle args = (Bundle) obj;
                Intrinsics.checkNotNullParameter(args, "$this$withArgs");
                Long selectedOutcomeId = this.outcomeId;
                // A null id leaves the bundle untouched, so no selected_outcome_id key is written.
                if (selectedOutcomeId != null) {
                    args.putLong("selected_outcome_id", selectedOutcomeId.longValue());
                }
                return Unit.INSTANCE;
        }
    }
}
