/*
 * Gson model for a response holding a list of endpoints and a free-form metadata map; either field
 * stays null when the JSON omits it.
 */
package com.selratia.base.sync;

import com.selratia.base.api.model.Endpoint;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public final class SyncEndpointsResponse {
    @SerializedName("endpoints")
    public List<Endpoint> endpoints;
    @SerializedName("metadata")
    public Map<String, Object> metadata;
}
