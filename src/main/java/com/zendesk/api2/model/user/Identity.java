/*
 * Read-only view of one user identity, with its type, value, primary and verified flags and
 * timestamps; there are no setters, so the fields are filled by deserialization. VALUE names the
 * JSON key of the value field and is shared with IdentityPatch, so a patch writes the same key
 * that Identity reads.
 */
package com.zendesk.api2.model.user;

import com.zendesk.api2.model.enums.IdentityType;

import java.util.Date;

import com.google.gson.annotations.SerializedName;

public class Identity {

    public final static String VALUE = "value";

    private Date createdAt;
    private Long id;

    private boolean primary;
    private IdentityType type;
    /**
     * Boxed, so it is null when absent, while primary and verified default to false.
     */
    private Long undeliverableCount;
    private Date updatedAt;
    private String url;
    private Long userId;
    @SerializedName(VALUE)
    private String value;
    private boolean verified;
    public Date getCreatedAt() {
        return createdAt;
    }
    public Long getId() {
        return id;
    }
    public IdentityType getType() {
        return type;
    }
    public Long getUndeliverableCount() {
        return undeliverableCount;
    }
    public Date getUpdatedAt() {
        return updatedAt;
    }
    public String getUrl() {
        return url;
    }
    public Long getUserId() {
        return userId;
    }
    public String getValue() {
        return value;
    }
    public boolean isPrimary() {
        return primary;
    }
    public boolean isVerified() {
        return verified;
    }

}
