/*
 * Models one chat feed attachment that Gson reads from JSON. It is identified only by its file
 * name, which drives equality, hashing and the text form.
 */
package app.chat;

import kotlin.jvm.internal.Intrinsics;

import app.agenda.Builders;

public final class ChatFeedAttachment {
    
    /**
     * Gson fills this from the JSON key "filename"; the class has no setter or constructor that
     * assigns it.
     */
    @com.google.gson.annotations.SerializedName("filename")
            private String fileName;

    public final String getFileName() {
        return this.fileName;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChatFeedAttachment)) {
            return false;
        }
        ChatFeedAttachment other = (ChatFeedAttachment) obj;
        return Intrinsics.areEqual(this.fileName, other.fileName);
    }

    @Override
    public final int hashCode() {
        return this.fileName.hashCode();
    }

    @Override
    public final String toString() {
        return Builders.appendClosing(new StringBuilder("ChatFeedAttachment(filename="),  this.fileName, ')');
    }
}
