/*
 * Holds one association of an email with a resource or an address, mapped both to a database row
 * and to JSON. Most fields are final and set only by a constructor, while emailId and resourceType
 * can be changed later through setters. The second constructor has the shape of a Kotlin
 * default-argument constructor and forwards to the first.
 */
package com.selratia.base.api.model;

import com.google.gson.annotations.SerializedName;
import org.chalup.microorm.annotations.Column;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EmailAssociation {
    /**
     * Marked readonly, so the row mapper reads it from rows but does not write it; it has no JSON
     * name.
     */
    @Column(value = "_id", readonly = true)
    private final long id;

    /**
     * Not final and without a JSON name, so setEmailId can fill in the owning email's id after
     * construction.
     */
    @Column("email_id")
    private long emailId;

    /**
     * Not final; setResourceType can overwrite it after construction.
     */
    @Column("resource_type")
    @SerializedName("resource_type")
    private String resourceType;

    @Column("resource_id")
    @SerializedName("resource_id")
    private final Long resourceId;

    @Column("privacy")
    @SerializedName("privacy")
    private final String privacy;

    @Column("association_type")
    @SerializedName("association_type")
    private final String associationType;

    @Column("email_address")
    @SerializedName("email_address")
    private final String emailAddress;

    @Column("display_name")
    @SerializedName("display_name")
    private final String displayName;

    @Column("kind")
    @SerializedName("kind")
    private final String kind;

    /**
     * Plain boolean, so a row or JSON value that is absent leaves it false.
     */
    @Column("main")
    @SerializedName("main")
    private final boolean main;

    public EmailAssociation(long id, long emailId, String resourceType, Long resourceId, String privacy,
                            String associationType, String emailAddress, String displayName, String kind, boolean main) {
        this.id = id;
        this.emailId = emailId;
        this.resourceType = resourceType;
        this.resourceId = resourceId;
        this.privacy = privacy;
        this.associationType = associationType;
        this.emailAddress = emailAddress;
        this.displayName = displayName;
        this.kind = kind;
        this.main = main;
    }

    // Bit 0x200 of defaultsMask marks "main" as left at its default (false).
    public EmailAssociation(final long id, final long emailId, final String resourceType, final Long resourceId,
                            final String privacy, final String associationType, final String emailAddress,
                            final String displayName, final String kind, final boolean main,
                            final int defaultsMask, final DefaultConstructorMarker marker) {
        // Only bit 0x200 is tested: a mask of 0x200 forces main to false whatever was passed, and
        // a mask of 0 keeps the passed main. Every other argument is forwarded unchanged.
        this(id, emailId, resourceType, resourceId, privacy, associationType, emailAddress,
                displayName, kind, (defaultsMask & 0x200) != 0 ? false : main);
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getKind() {
        return kind;
    }

    public Long getResourceId() {
        return resourceId;
    }

    public String getResourceType() {
        return resourceType;
    }

    /**
     * Overwrites the email id without touching any other field.
     */
    public void setEmailId(long emailId) {
        this.emailId = emailId;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }
}
