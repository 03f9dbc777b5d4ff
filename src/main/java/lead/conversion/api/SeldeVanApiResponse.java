/*
 * Gson envelope whose JSON data object is read into response, and getResponse returns it as
 * parsed, null when the key is absent. hashCode dereferences response and throws when it is null,
 * whereas equals treats two null responses as equal.
 */
package lead.conversion.api;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class SeldeVanApiResponse {

    @SerializedName("data")
    private SeldeVanApiResponseData response;

    public final SeldeVanApiResponseData getResponse() {
        return this.response;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof SeldeVanApiResponse) && Intrinsics.areEqual(this.response, ((SeldeVanApiResponse) obj).response);
    }

    @Override
    public final int hashCode() {
        return this.response.hashCode();
    }

    @Override
    public final String toString() {
        return "SeldeVanApiResponse(response=" + this.response + ")";
    }
}
