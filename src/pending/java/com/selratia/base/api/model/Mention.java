package com.selratia.base.api.model;

import json.JsonName;
import orm.DbColumn;

/**
 * The fields are final and have no getters in this class.
 */
public final class Mention extends BaseModel {
    @DbColumn("creator_id")
    @JsonName("creator_id")
    private final long creatorId;

    @DbColumn("mentioned_user_id")
    @JsonName("mentioned_user_id")
    private final long mentionedUserId;

    @DbColumn("resource_type")
    @JsonName("resource_type")
    private final String resourceType;

    @DbColumn("resource_id")
    @JsonName("resource_id")
    private final long resourceId;

    /**
     * The argument order differs from field order: the resource type and id come before the
     * mentioned user.
     */
    public Mention(long creatorId, String resourceType, long resourceId, long mentionedUserId) {
        this.creatorId = creatorId;
        this.resourceType = resourceType;
        this.resourceId = resourceId;
        this.mentionedUserId = mentionedUserId;
    }
}
