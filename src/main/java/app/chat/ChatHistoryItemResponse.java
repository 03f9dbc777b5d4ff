package app.chat;

import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;
import org.joda.time.DateTime;

/**
 * Gson-mapped entry of a chat's history, read from the "type", "message", "name", "timestamp" and
 * "attachment" JSON keys. Instances are read-only through getters. ChatHistoryMapper uses the type
 * to choose which chat entry an item becomes, and then reads the message or the attachment
 * according to that type.
 */
public final class ChatHistoryItemResponse {
    @com.google.gson.annotations.SerializedName("type")
    private String type;
    @com.google.gson.annotations.SerializedName("message")
    private String message;
    @com.google.gson.annotations.SerializedName("name")
    private String name;
    @com.google.gson.annotations.SerializedName("timestamp")
    private DateTime timestamp;
    @com.google.gson.annotations.SerializedName("attachment")
    private ChatHistoryItemAttachment attachment;

    public final String getType() {
        return this.type;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getName() {
        return this.name;
    }

    public final DateTime getTimestamp() {
        return this.timestamp;
    }

    public final ChatHistoryItemAttachment getAttachment() {
        return this.attachment;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ChatHistoryItemResponse)) {
            return false;
        }
        ChatHistoryItemResponse other = (ChatHistoryItemResponse) object;
        // Fields are compared in name, timestamp, type, message, attachment order. All five must
        // match, and a null field matches only another null.
        if (!Intrinsics.areEqual(this.name, other.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.timestamp, other.timestamp)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, other.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, other.message)) {
            return false;
        }
        return Intrinsics.areEqual(this.attachment, other.attachment);
    }

    public final int hashCode() {
        // The name must be non-null because its hash is taken directly, whereas message and
        // attachment each fall back to 0 when null. The name hash is multiplied by 31 before
        // timestamp and type are folded in by Builders.hashObject.
        int result = this.name.hashCode();
        result = Builders.hashObject(this.timestamp, result * 31, 31);
        result = Builders.hashObject(this.type, result, 31);
        int messageHash = this.message == null ? 0 : this.message.hashCode();
        result = (result + messageHash) * 31;
        return result + (attachment != null ? attachment.hashCode() : 0);
    }

    public final String toString() {
        return "ChatHistoryItemResponse(name=" + name + ", timestamp=" + timestamp + ", type=" + type + ", message=" + message + ", attachment=" + attachment + ")";
    }
}
