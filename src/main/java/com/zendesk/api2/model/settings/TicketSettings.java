/*
 * Read-only ticket behavior options: one boxed count and many independent boolean flags. No
 * constructor or setter writes them, so the count is null and every flag false until set by
 * reflection. Getters return fields unchanged and check no combination of flags.
 */
package com.zendesk.api2.model.settings;

public class TicketSettings {

    /**
     * Null when unset; check it before comparing or unboxing, because auto-unboxing null throws
     * NullPointerException.
     */
    private Integer maximumPersonalViewsToList;

    /**
     * Primitive flags cannot show whether a value was supplied; an absent flag and an explicit
     * false both read as false.
     */
    private boolean agentCanChangeRequester;
    private boolean agentCollision;
    private boolean agentEmailCcsBecomeFollowers;
    private boolean allowGroupReset;
    private boolean listNewestCommentsFirst;
    private boolean listEmptyViews;
    private boolean assignTicketsUponSolve;
    /**
     * collaboration, followerAndEmailCcCollaborations, ticketFollowersAllowed and
     * commentEmailCcsAllowed are separate fields. None is derived from another, so callers must
     * read each one they need.
     */
    private boolean collaboration;
    /**
     * Independent of ActiveFeaturesSettings.onHoldStatus; the two may differ.
     */
    private boolean statusHold;
    private boolean followerAndEmailCcCollaborations;
    private boolean lightAgentEmailCcsAllowed;
    private boolean emojiAutocompletion;
    /**
     * The field keeps the is prefix, and its getter isFirstCommentPrivateEnabled returns it under
     * the same name.
     */
    private boolean isFirstCommentPrivateEnabled;
    private boolean privateAttachments;
    /**
     * Independent of ActiveFeaturesSettings.markdown; both are read separately and may differ.
     */
    private boolean markdownTicketComments;
    private boolean commentsPublicByDefault;
    private boolean ticketFollowersAllowed;
    private boolean commentEmailCcsAllowed;
    /**
     * Separate from ActiveFeaturesSettings.ticketTagging and UserSettings.tagging; each is set on
     * its own.
     */
    private boolean tagging;

    public Integer getMaximumPersonalViewsToList() {
        return maximumPersonalViewsToList;
    }

    public boolean isAgentCanChangeRequester() {
        return agentCanChangeRequester;
    }

    public boolean isAgentCollision() {
        return agentCollision;
    }

    public boolean isAgentEmailCcsBecomeFollowers() {
        return agentEmailCcsBecomeFollowers;
    }

    public boolean isAllowGroupReset() {
        return allowGroupReset;
    }

    public boolean isAssignTicketsUponSolve() {
        return assignTicketsUponSolve;
    }

    public boolean isCollaboration() {
        return collaboration;
    }

    public boolean isCommentEmailCcsAllowed() {
        return commentEmailCcsAllowed;
    }

    public boolean isCommentsPublicByDefault() {
        return commentsPublicByDefault;
    }

    public boolean isEmojiAutocompletion() {
        return emojiAutocompletion;
    }

    public boolean isFirstCommentPrivateEnabled() {
        return isFirstCommentPrivateEnabled;
    }

    public boolean isFollowerAndEmailCcCollaborations() {
        return followerAndEmailCcCollaborations;
    }

    public boolean isLightAgentEmailCcsAllowed() {
        return lightAgentEmailCcsAllowed;
    }

    public boolean isListEmptyViews() {
        return listEmptyViews;
    }

    public boolean isListNewestCommentsFirst() {
        return listNewestCommentsFirst;
    }

    public boolean isMarkdownTicketComments() {
        return markdownTicketComments;
    }

    public boolean isPrivateAttachments() {
        return privateAttachments;
    }

    public boolean isStatusHold() {
        return statusHold;
    }

    public boolean isTagging() {
        return tagging;
    }

    public boolean isTicketFollowersAllowed() {
        return ticketFollowersAllowed;
    }
}
