package com.selratia.base.pipelines;

import annotations.ApiField;

import com.selratia.base.provider.ProviderContract;

/**
 * Field values are filled through the ApiField column names, and PipelineStageInfo rejects a null
 * name or category.
 */
public class PipelineStageRecord {
    @ApiField("stage_active")
    boolean active;
    @ApiField("stage_category")
    ProviderContract.PipelineCategory category;
    @ApiField("stage_id")
    long id;
    @ApiField("stage__id")
    long localId;
    @ApiField("stage_name")
    String name;
    @ApiField("stage_position")
    int position;
}
