/*
 * Gson model of a chat's details: support ticket id and link, start time, visitor and agent names,
 * message history, rating and comment, each read from the serialized name in its annotation. No
 * constructor or setter assigns the private fields, so they are set only by Gson deserialization
 * or stay null. equals, hashCode and toString all cover the same eight fields in the same order,
 * which gives the class value semantics.
 */
package app.chat;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

import org.joda.time.DateTime;

public final class ChatDetailsData {
    /**
     * Every field is nullable and stays null when its JSON key is missing, which is why equals and
     * hashCode handle null explicitly.
     */
    @com.google.gson.annotations.SerializedName("support_ticket_id")
    private Long supportTicketId;
    @com.google.gson.annotations.SerializedName("support_url")
    private String supportUrl;
    @com.google.gson.annotations.SerializedName("timestamp")
    private DateTime startDateTime;
    @com.google.gson.annotations.SerializedName("visitor_name")
    private String visitorName;

    @com.google.gson.annotations.SerializedName("agent_names")
    private List<String> agentNames;

    @com.google.gson.annotations.SerializedName("history")
    private List<ChatHistoryItemResponse> history;

    @com.google.gson.annotations.SerializedName("rating")
    private String rating;

    @com.google.gson.annotations.SerializedName("comment")
    private String comment;

    public final List<String> getAgentNames() {
        return agentNames;
    }

    public final String getComment() {
        return comment;
    }

    public final List<ChatHistoryItemResponse> getHistory() {
        return history;
    }

    public final String getRating() {
        return rating;
    }

    public final DateTime getStartDateTime() {
        return startDateTime;
    }

    /**
     * Compares field by field with Intrinsics.areEqual, which treats two nulls as equal, and
     * returns false at the first difference. Null and objects of another type return false.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChatDetailsData)) {
            return false;
        }
        ChatDetailsData data = (ChatDetailsData) other;
        if (!Intrinsics.areEqual(supportTicketId, data.supportTicketId)) {
            return false;
        }
        if (!Intrinsics.areEqual(supportUrl, data.supportUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(startDateTime, data.startDateTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(visitorName, data.visitorName)) {
            return false;
        }
        if (!Intrinsics.areEqual(agentNames, data.agentNames)) {
            return false;
        }
        if (!Intrinsics.areEqual(history, data.history)) {
            return false;
        }
        if (!Intrinsics.areEqual(rating, data.rating)) {
            return false;
        }
        if (!Intrinsics.areEqual(comment, data.comment)) {
            return false;
        }
        return true;
    }

    public final Long getSupportTicketId() {
        return supportTicketId;
    }

    public final String getSupportUrl() {
        return supportUrl;
    }

    public final String getVisitorName() {
        return visitorName;
    }

    /**
     * Folds the fields in equals order with a multiplier of 31. The ticket id seeds the value,
     * then the url, start time, visitor name, agent names, history, rating and comment are added
     * in turn, and a null counts as 0 where a field is hashed inline. Example: a ticket id of 5
     * and a null url give withUrl = (5 * 31 + 0) * 31 = 4805.
     */
    @Override
    public final int hashCode() {
        Long supportTicketId = this.supportTicketId;
        int result = (supportTicketId == null ? 0 : supportTicketId.hashCode()) * 31;
        String supportUrl = this.supportUrl;
        int withUrl = (result + (supportUrl == null ? 0 : supportUrl.hashCode())) * 31;
        int withHistory = app.agenda.Builders.hashObject(this.history, app.agenda.Builders.hashObject(agentNames, app.agenda.Builders.hashObject(visitorName, app.agenda.Builders.hashObject(startDateTime, withUrl, 31), 31), 31), 31);
        String rating = this.rating;
        int withRating = (withHistory + (rating == null ? 0 : rating.hashCode())) * 31;
        String comment = this.comment;
        return withRating + (comment != null ? comment.hashCode() : 0);
    }

    /**
     * Prints the fields in declaration order, as in ChatDetailsData(supportTicketId=null,
     * supportUrl=null, ...). The comment value and the closing parenthesis are handed to
     * Builders.finishToString.
     */
    @Override
    public final String toString() {
        return app.agenda.Builders.finishToString(new StringBuilder("ChatDetailsData(supportTicketId=").append(supportTicketId).append(", supportUrl=")
                .append(supportUrl).append(", startDateTime=").append(startDateTime).append(", visitorName=").append(visitorName)
                .append(", agentNames=").append(agentNames).append(", history=").append(history).append(", rating=").append(rating)
                .append(", comment="), comment, ')');
    }
}
