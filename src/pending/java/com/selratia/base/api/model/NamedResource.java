package com.selratia.base.api.model;

import json.JsonName;
import lombok.Getter;
import orm.DbColumn;

public final class NamedResource extends BaseModel {
    /**
     * Name is set once at construction.
     */
    @Getter
    @DbColumn("name")
    @JsonName("name")
    private final String name;

    public NamedResource(String name) {
        this.name = name;
    }
}
