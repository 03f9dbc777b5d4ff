package com.selratia.base.api.model;

import com.selratia.base.util.gson.JsonStringTypeAdapter;

import dbmapping.DbColumn;
import jsonmapping.JsonName;
import jsonmapping.JsonTypeAdapter;
import runtime.NullChecks;

public final class ResourceLink extends BaseModel {

    @DbColumn("name")
    @JsonName("name")
    private final String name;

    @DbColumn("resource_type")
    @JsonName("resource_type")
    private final String resourceType;

    @DbColumn("open_method")
    @JsonName("open_method")
    private final String openMethod;

    /**
     * The string is read through JsonStringTypeAdapter and stored as it comes in
     * unprocessed_url_parts.
     */
    @DbColumn("unprocessed_url_parts")
    @JsonTypeAdapter(JsonStringTypeAdapter.class)
    @JsonName("unprocessed_url_parts")
    private final String urlParts;

    /**
     * The argument order differs from the field order; every argument must be non-null.
     */
    public ResourceLink(String resourceType, String name, String urlParts, String openMethod) {
        super();
        NullChecks.checkParameter(resourceType, "resourceType");
        NullChecks.checkParameter(name, "name");
        NullChecks.checkParameter(urlParts, "urlParts");
        NullChecks.checkParameter(openMethod, "openMethod");
        this.resourceType = resourceType;
        this.name = name;
        this.urlParts = urlParts;
        this.openMethod = openMethod;
    }

    public final String getOpenMethod() {
        return openMethod;
    }

    public final String getUrlParts() {
        return urlParts;
    }

    public final String getName() {
        return name;
    }
}
