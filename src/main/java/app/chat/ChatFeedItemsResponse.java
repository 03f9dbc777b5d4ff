package app.chat;

import kotlin.jvm.internal.Intrinsics;

/**
 * Gson-mapped wrapper for a chat feed reply whose JSON object carries a single "data" field.
 * Equality compares only that field, and hashCode needs it to be set, since it calls data.hashCode
 * directly.
 */
public final class ChatFeedItemsResponse {
    @com.google.gson.annotations.SerializedName("data")
    private ChatFeedDataResponse data;

    public final ChatFeedDataResponse getData() {
        return this.data;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ChatFeedItemsResponse)) {
            return false;
        }
        ChatFeedItemsResponse other = (ChatFeedItemsResponse) object;
        return Intrinsics.areEqual(this.data, other.data);
    }

    public final int hashCode() {
        return this.data.hashCode();
    }

    public final String toString() {
        return "ChatFeedItemsResponse(data=" + data + ")";
    }
}
