/*
 * JSON-only description of a server endpoint: its URL, the set of model names it serves and a
 * priority. Deserialization sets the fields and getters read them. Instances sort by ascending
 * priority, so priority 1 comes before 3.
 */
package com.selratia.base.api.model;

import java.util.Set;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

@FieldAlias("endpoint")
public final class Endpoint implements Comparable<Endpoint> {
    @SerializedName("endpoint_url")
    private String endpointUrl;

    @SerializedName("models")
    private Set<String> models;

    @SerializedName("priority")
    private int priority;

    public String getEndpointUrl() {
        return this.endpointUrl;
    }

    public Set<String> getModels() {
        return this.models;
    }

    public int getPriority() {
        return this.priority;
    }

    @Override
    public int compareTo(Endpoint o) {
        return Intrinsics.compare(this.priority, o.priority);
    }
}
