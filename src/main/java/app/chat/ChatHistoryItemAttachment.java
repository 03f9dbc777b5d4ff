package app.chat;

import kotlin.jvm.internal.Intrinsics;

/**
 * Gson-mapped attachment of a chat history item, holding the file name and URL read from the
 * "filename" and "url" JSON keys. Two attachments are equal when both fields are equal.
 */
public final class ChatHistoryItemAttachment {
    @com.google.gson.annotations.SerializedName("filename")
    private String filename;
    @com.google.gson.annotations.SerializedName("url")
    private String url;

    public final String getFilename() {
        return this.filename;
    }

    public final String getUrl() {
        return this.url;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ChatHistoryItemAttachment)) {
            return false;
        }
        ChatHistoryItemAttachment other = (ChatHistoryItemAttachment) object;
        if (!Intrinsics.areEqual(this.filename, other.filename)) {
            return false;
        }
        return Intrinsics.areEqual(this.url, other.url);
    }

    public final int hashCode() {
        // Combines both fields as the filename hash times 31 plus the url hash; for example,
        // hashes 2 and 5 give 67. Both fields must be non-null here, unlike in equals, which
        // accepts nulls.
        int result = this.filename.hashCode();
        return this.url.hashCode() + (result * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("ChatHistoryItemAttachment(filename=");
        sb.append(filename);
        sb.append(", url=");
        return app.agenda.Builders.appendClosing(sb, url, ')');
    }
}
