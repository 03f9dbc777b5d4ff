/*
 * Gson model for an error body's error field and its error_description text; getDescription turns
 * a missing description into an empty string.
 */
package com.zendesk.toolkit.android.signin;

import com.google.gson.annotations.SerializedName;

public class ServerError {

    String error;

    @SerializedName("error_description")
    String description;

    public String getError() {
        return error;
    }

    public String getDescription() {
        return description == null ? "" : description;
    }
}
