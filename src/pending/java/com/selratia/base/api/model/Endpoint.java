package com.selratia.base.api.model;

import java.util.Set;

import com.google.gson.annotations.SerializedName;
import lombok.Getter;
import animation.listeners.ViewUtils;

@ApiEndpoint("endpoint")
public final class Endpoint implements Comparable<Endpoint> {
    @Getter
    @SerializedName("endpoint_url")
    private String endpointUrl;

    @Getter
    @SerializedName("models")
    private Set<String> models;

    @SerializedName("priority")
    @Getter
    private int priority;

    /**
     * Endpoints sort in ascending order of priority.
     */
    @Override
    public int compareTo(Endpoint o) {
        return ViewUtils.compare(this.priority, o.priority);
    }
}
