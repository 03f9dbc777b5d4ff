package app.voice;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for {"value": ...}. value stays null when the key is absent.
 */
public final class StringValue {


    @SerializedName("value")
    private String value;

    public final String getValue() {
        return value;
    }
}
