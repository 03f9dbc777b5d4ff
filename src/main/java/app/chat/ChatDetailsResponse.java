/*
 * Holds the data object of a chat details response, which Gson fills from the JSON key data.
 * Equality, hashing and the string form all use that one field.
 */
package app.chat;

import static kotlin.jvm.internal.Intrinsics.areEqual;

import androidx.annotation.NonNull;
import com.google.gson.annotations.SerializedName;

public final class ChatDetailsResponse {

    @SerializedName("data")
    @NonNull
    private ChatDetailsData data;

    @NonNull
    public final ChatDetailsData getData() {
        return data;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof ChatDetailsResponse)) {
            return false;
        }

        final ChatDetailsResponse chatDetailsResponse = (ChatDetailsResponse) obj;
        return areEqual(data, chatDetailsResponse.data);
    }

    @Override
    public int hashCode() {
        // Assumes data is set; if Gson left it null, this throws NullPointerException.
        return data.hashCode();
    }

    @Override
    public String toString() {
        return "ChatDetailsResponse(data=" + data + ')';
    }
}
