package com.selratia.base.pipelines;

import org.chalup.microorm.annotations.Column;

import com.selratia.base.provider.ProviderContract;

/**
 * Field values are filled through the Column column names, and PipelineStageInfo rejects a null
 * name or category.
 */
public class PipelineStageRecord {
    @Column("stage_active")
    boolean active;
    @Column("stage_category")
    ProviderContract.PipelineCategory category;
    @Column("stage_id")
    long id;
    @Column("stage__id")
    long localId;
    @Column("stage_name")
    String name;
    @Column("stage_position")
    int position;
}
