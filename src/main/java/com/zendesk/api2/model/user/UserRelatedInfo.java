/*
 * Counts of items linked to one user: assigned, requested, ccd and followed tickets,
 * subscriptions, topics, topic comments and votes. The fields are primitive ints, so a count
 * missing from the source reads as 0 rather than null. User holds one of these in a transient
 * field.
 */
package com.zendesk.api2.model.user;

public class UserRelatedInfo {

    private int assignedTickets;
    private int ccdTickets;
    private int followedTickets;
    private int requestedTickets;
    private int subscriptions;
    private int topicComments;
    private int topics;
    private int votes;

    public int getAssignedTickets() {
        return assignedTickets;
    }

    public int getCcdTickets() {
        return ccdTickets;
    }

    public int getFollowedTickets() {
        return followedTickets;
    }

    public int getRequestedTickets() {
        return requestedTickets;
    }

    public int getSubscriptions() {
        return subscriptions;
    }

    public int getTopicComments() {
        return topicComments;
    }

    public int getTopics() {
        return topics;
    }

    public int getVotes() {
        return votes;
    }
}
