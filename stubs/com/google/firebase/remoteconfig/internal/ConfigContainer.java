// Stand-in for Firebase Remote Config's stored config: the JSON of one fetched or activated config.
package com.google.firebase.remoteconfig.internal;

import org.json.JSONObject;

public class ConfigContainer {
    public final JSONObject containerJson;

    private ConfigContainer(JSONObject containerJson) {
        this.containerJson = containerJson;
    }

    public static ConfigContainer copyOf(JSONObject containerJson) {
        return new ConfigContainer(containerJson);
    }

    @Override
    public String toString() {
        return containerJson.toString();
    }
}
