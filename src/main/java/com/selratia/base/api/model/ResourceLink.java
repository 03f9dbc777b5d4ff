/*
 * Describes a named link for a resource type: how it opens and its unprocessed URL parts. All four
 * fields are final, and the constructor rejects null for each one. The urlParts field uses
 * JsonStringTypeAdapter for its JSON value, while the column holds it as a plain string. Only
 * name, openMethod and urlParts have getters.
 */
package com.selratia.base.api.model;

import com.selratia.base.util.gson.JsonStringTypeAdapter;

import org.chalup.microorm.annotations.Column;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.JsonAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class ResourceLink extends BaseModel {

    @Column("name")
    @SerializedName("name")
    private final String name;

    @Column("resource_type")
    @SerializedName("resource_type")
    private final String resourceType;

    @Column("open_method")
    @SerializedName("open_method")
    private final String openMethod;

    @Column("unprocessed_url_parts")
    @JsonAdapter(JsonStringTypeAdapter.class)
    @SerializedName("unprocessed_url_parts")
    private final String urlParts;

    /**
     * The argument order (resourceType, name, urlParts, openMethod) differs from the order of the
     * fields, so positional callers must follow this signature.
     */
    public ResourceLink(String resourceType, String name, String urlParts, String openMethod) {
        super();
        Intrinsics.checkNotNullParameter(resourceType, "resourceType");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(urlParts, "urlParts");
        Intrinsics.checkNotNullParameter(openMethod, "openMethod");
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
