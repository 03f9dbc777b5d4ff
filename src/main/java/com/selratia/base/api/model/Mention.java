/*
 * Immutable record of a creator mentioning a user on a resource identified by type and id, mapped
 * to same-named columns and JSON keys.
 */
package com.selratia.base.api.model;

import com.google.gson.annotations.SerializedName;
import org.chalup.microorm.annotations.Column;

public final class Mention extends BaseModel {
    @Column("creator_id")
    @SerializedName("creator_id")
    private final long creatorId;

    @Column("mentioned_user_id")
    @SerializedName("mentioned_user_id")
    private final long mentionedUserId;

    @Column("resource_type")
    @SerializedName("resource_type")
    private final String resourceType;

    @Column("resource_id")
    @SerializedName("resource_id")
    private final long resourceId;

    /**
     * The parameters come in the order creatorId, resourceType, resourceId, mentionedUserId, which
     * differs from the field declarations, so callers must follow this order.
     */
    public Mention(long creatorId, String resourceType, long resourceId, long mentionedUserId) {
        this.creatorId = creatorId;
        this.resourceType = resourceType;
        this.resourceId = resourceId;
        this.mentionedUserId = mentionedUserId;
    }
}
