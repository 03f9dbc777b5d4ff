/*
 * Gson model of the email profile endpoint's response. It carries a success flag, a list of error
 * entries, the created email profile, a data object holding the email type, and a response code.
 * Callers read everything through getters. getErrorCodes flattens the error entries into an
 * immutable list of their code strings using ErrorCodeExtractor.
 */
package com.selratia.base.emails.setup;

import com.selratia.base.api.model.EmailProfile;
import com.selratia.base.util.proguard.Keep;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class EmailProfileResponse {

    @SerializedName("success")
    private boolean success;

    @SerializedName("errors")
    private List<Error> errors = new ArrayList<>();

    @SerializedName("email_profile")
    private EmailProfile emailProfile;

    @SerializedName("data")
    private Data data;

    @SerializedName("response_code")
    private String responseCode;

    public static final class Data {

        @SerializedName("email_type")
        private String emailType;

        public final String getEmailType() {
            return emailType;
        }

    }

    @Keep
    public static class Error {

        @SerializedName("error_code")
        private String errorCode;

        public final String getErrorCode() {
            return errorCode;
        }

    }

    public final EmailProfile getEmailProfile() {
        return emailProfile;
    }

    public final Data getData() {
        return data;
    }

    public final String getResponseCode() {
        return responseCode;
    }

    /**
     * Errors [{error_code:"a"}, {error_code:"b"}] give ["a", "b"]. ImmutableList rejects null
     * elements, so an entry with no error_code makes this throw.
     */
    public final ImmutableList<String> getErrorCodes() {
        return FluentIterable.from(this.errors)
                .transform(new ErrorCodeExtractor())
                .toList();
    }

    public final boolean isSuccess() {
        return success;
    }
}
