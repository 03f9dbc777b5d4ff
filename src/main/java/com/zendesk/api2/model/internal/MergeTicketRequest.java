/*
 * Immutable Gson request body for merging tickets. It holds the ids of the tickets to merge plus
 * comments for the target and source tickets, each serialized under a snake_case key.
 */
package com.zendesk.api2.model.internal;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class MergeTicketRequest {

    /**
     * The list is stored as given and not copied, so later changes the caller makes to it show up
     * in the serialized body.
     */
    @SerializedName("ids")
    private final List<Long> ticketIdsToMerge;
    @SerializedName("target_comment")
    private final String targetComment;
    @SerializedName("source_comment")
    private final String sourceComment;

    public MergeTicketRequest(List<Long> ticketIdsToMerge, String targetComment, String sourceComment) {
        this.ticketIdsToMerge = ticketIdsToMerge;
        this.targetComment = targetComment;
        this.sourceComment = sourceComment;
    }
}
