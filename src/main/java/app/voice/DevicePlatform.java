/*
 * Gson payload that always serializes as {"platform":"android"}.
 */
package app.voice;

import com.google.gson.annotations.SerializedName;

public final class DevicePlatform {


    @SerializedName("platform")
    private final String platform;

    public DevicePlatform() {
        platform = "android";
    }
}
