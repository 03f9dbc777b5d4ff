package com.selratia.base.api.model;

import com.google.common.collect.ImmutableList;

import org.chalup.microorm.annotations.Column;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Pipeline extends BaseModel {

    @SerializedName("name")
    @Column("name")
    public String name;

    @SerializedName("disabled")
    @Column("disabled")
    public boolean disabled;

    @SerializedName("locale_key")
    @Column("name_resource_key")
    public String nameResourceKey;

    /**
     * Has no Column, so the stages are not written with the pipeline row; defaults to an empty
     * immutable list.
     */
    @SerializedName("stages")
    public List<PipelineStage> stages = ImmutableList.of();
}
