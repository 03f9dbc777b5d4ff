/*
 * Wraps two one-argument functions over PipelineStage, chosen by kind. Kind 0 turns the server id
 * into a string, and any other kind tests whether the stage code is blank.
 */
package com.selratia.base.api.model;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PipelineStageFunction extends Lambda implements Function1 {
    public static final PipelineStageFunction SERVER_ID_TO_STRING = new PipelineStageFunction(1, 0);
    public static final PipelineStageFunction IS_NAME_BLANK = new PipelineStageFunction(1, 1);
    public final int kind;

    public PipelineStageFunction(int i, int i1) {
        // The 1 passed as i is the function's arity.
        super(i);
        kind = i1;
    }

    @Override
    public final Object invoke(Object item) {
        switch (kind) {
            case 0:
                PipelineStage stage = (PipelineStage) item;
                // A null serverId gives the string "null".
                return String.valueOf(stage.serverId);
            default:
                PipelineStage stage2 = (PipelineStage) item;
                Intrinsics.checkNotNullParameter(stage2, "it");
                // True for a null or empty stage code; a code made only of spaces counts as not
                // blank.
                return stage2.stageCode == null || stage2.stageCode.length() == 0;
        }
    }
}
