package com.selratia.base.api.model;

import com.google.common.collect.ImmutableList;

import dbmapping.DbColumn;
import jsonmapping.JsonName;

import java.util.List;

public class Pipeline extends BaseModel {

    @JsonName("name")
    @DbColumn("name")
    public String name;

    @JsonName("disabled")
    @DbColumn("disabled")
    public boolean disabled;

    @JsonName("locale_key")
    @DbColumn("name_resource_key")
    public String nameResourceKey;

    /**
     * Has no DbColumn, so the stages are not written with the pipeline row; defaults to an empty
     * immutable list.
     */
    @JsonName("stages")
    public List<PipelineStage> stages = ImmutableList.of();
}
