/*
 * Gson model for a response shaped {"data":{"value":...}}; getData returns null when "data" is
 * absent.
 */
package app.voice;

import com.google.gson.annotations.SerializedName;

public final class DataEnvelope {


    @SerializedName("data")
    private StringValue data;

    public final StringValue getData() {
        return data;
    }
}
