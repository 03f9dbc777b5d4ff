/*
 * Gson request body that serializes as a "data" object wrapping the DevicePlatform payload.
 */
package app.voice;

import com.google.gson.annotations.SerializedName;

public final class CallRequestBody {

    @SerializedName("data")
    private final DevicePlatform data;

    public CallRequestBody(DevicePlatform data) {
        this.data = data;
    }
}
