package com.selratia.base.api.model;

import java.util.Set;

import json.JsonName;
import lombok.Getter;
import animation.listeners.ViewUtils;

@ApiEndpoint("endpoint")
public final class Endpoint implements Comparable<Endpoint> {
    @Getter
    @JsonName("endpoint_url")
    private String endpointUrl;

    @Getter
    @JsonName("models")
    private Set<String> models;

    @JsonName("priority")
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
