/*
 * Immutable value record for one chat: the entity name, start and end times, an optional support
 * entry, the list of chat items, and two flags. It compares, hashes and prints by all seven
 * fields, so two Chat objects with equal fields count as the same chat.
 */
package app.chat;

import app.agenda.Builders;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

public final class Chat {
    public final ArrayList chatItems;
    public final DateTime endAt;
    public final String entityName;
    public final boolean manyAgents;
    public final boolean manyIncomingMessagesNames;
    public final DateTime startAt;
    public final Support support;

    /**
     * Only entityName, startAt and endAt are checked, and a null among them throws before any
     * field is assigned; support and chatItems are stored as given.
     */
    public Chat(String entityName, ArrayList chatItems, Support support, DateTime startAt,
                DateTime endAt, boolean manyAgents, boolean manyIncomingMessagesNames) {
        Intrinsics.checkNotNullParameter(entityName, "entityName");
        Intrinsics.checkNotNullParameter(startAt, "startAt");
        Intrinsics.checkNotNullParameter(endAt, "endAt");
        this.entityName = entityName;
        this.startAt = startAt;
        this.endAt = endAt;
        this.support = support;
        this.chatItems = chatItems;
        this.manyAgents = manyAgents;
        this.manyIncomingMessagesNames = manyIncomingMessagesNames;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Chat)) {
            return false;
        }
        Chat chat = (Chat) obj;
        // Fields are compared in declaration-like order and stop at the first mismatch; support
        // goes through areEqual, so two chats that both lack support still match, while chatItems
        // uses its own equals.
        return Intrinsics.areEqual(this.entityName, chat.entityName) && Intrinsics.areEqual(this.startAt, chat.startAt) && Intrinsics.areEqual(this.endAt, chat.endAt) && Intrinsics.areEqual(this.support, chat.support) && this.chatItems.equals(chat.chatItems) && this.manyAgents == chat.manyAgents && this.manyIncomingMessagesNames == chat.manyIncomingMessagesNames;
    }

    @Override
    public final int hashCode() {
        // The hash nests the fields from the inside out: entityName, startAt, endAt, support (0
        // when absent), chatItems, then manyAgents, with the Boolean hash of
        // manyIncomingMessagesNames added last.
        return Boolean.hashCode(this.manyIncomingMessagesNames)
                + Builders.hashBoolean(Builders.hashObject(this.chatItems,
                        (Builders.hashObject(this.endAt, Builders.hashObject(this.startAt, this.entityName.hashCode() * 31, 31), 31)
                                + (this.support == null ? 0 : this.support.hashCode())) * 31, 31), 31, this.manyAgents);
    }

    @Override
    public final String toString() {
        // Fields are copied to locals first and then appended in the same order that equals
        // compares them.
        String entityName = this.entityName;
        DateTime startAt = this.startAt;
        DateTime endAt = this.endAt;
        Support chatSupport = this.support;
        ArrayList chatItems = this.chatItems;
        boolean z = this.manyAgents;
        boolean z2 = this.manyIncomingMessagesNames;
        StringBuilder sb = new StringBuilder("Chat(entityName=");
        sb.append(entityName);
        sb.append(", startAt=");
        sb.append(startAt);
        sb.append(", endAt=");
        sb.append(endAt);
        sb.append(", support=");
        sb.append(chatSupport);
        sb.append(", chatItems=");
        sb.append(chatItems);
        sb.append(", manyAgents=");
        sb.append(z);
        sb.append(", manyIncomingMessagesNames=");
        // The output reads like "Chat(entityName=..., startAt=..., ...,
        // manyIncomingMessagesNames=", and the last flag and the closing parenthesis are handed to
        // Builders.appendBoolean to finish.
        return Builders.appendBoolean(sb, z2, ')');
    }
}
