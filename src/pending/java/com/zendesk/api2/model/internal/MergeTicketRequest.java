package com.zendesk.api2.model.internal;

import java.util.List;

import xr.b_2;

/**
 * Request body naming the tickets to merge, with a comment for the target ticket and one for the
 * merged ones.
 */
public class MergeTicketRequest {

    /**
     * Sent as "ids".
     */
    @b_2("ids")
    private final List<Long> ticketIdsToMerge;
    @b_2("target_comment")
    private final String targetComment;
    @b_2("source_comment")
    private final String sourceComment;

    public MergeTicketRequest(List<Long> ticketIdsToMerge, String targetComment, String sourceComment) {
        this.ticketIdsToMerge = ticketIdsToMerge;
        this.targetComment = targetComment;
        this.sourceComment = sourceComment;
    }
}
