package com.selratia.base.api.model;

import kotlin.jvm.functions.Function1;

/**
 * The stage functions that the pipeline sync hands to Kotlin's collection and sequence helpers.
 */
public final class PipelineStageFunctions {
    /** A stage as its server id, for the list of ids that a pipeline still sends. */
    public static final Function1<PipelineStage, CharSequence> JOIN_TRANSFORM = stage -> String.valueOf(stage.serverId);

    /** Keeps the stored stages that have a legacy stage code, the key that the stage cache is indexed by. */
    public static final Function1<PipelineStage, Boolean> SEQUENCE_FILTER = stage -> stage.stageCode != null;

    private PipelineStageFunctions() {
    }
}
