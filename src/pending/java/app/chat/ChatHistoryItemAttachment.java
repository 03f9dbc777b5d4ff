package app.chat;

/**
 * One file attached to a chat history item, deserialized from "filename" and "url".
 */
public final class ChatHistoryItemAttachment {
    @xr.b_2("filename")
    private String filename;
    @xr.b_2("url")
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
        if (!fv.k_2.a(this.filename, other.filename)) {
            return false;
        }
        return fv.k_2.a(this.url, other.url);
    }

    public final int hashCode() {
        // Throws if filename or url is null, unlike equals; the hash is filename.hashCode() * 31 +
        // url.hashCode().
        int result = this.filename.hashCode();
        return this.url.hashCode() + (result * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("ChatHistoryItemAttachment(filename=");
        sb.append(filename);
        sb.append(", url=");
        return app.database2.DispatchAdapter.joinString(sb, url, ')');
    }
}
