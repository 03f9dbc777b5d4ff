/*
 * Holds a user's id, name and upload_url columns, filled by MicroOrm through the @Column names.
 * equals, hashCode and toString are all based on the field values.
 */
package com.selratia.base.ui.appointments.model;

import org.chalup.microorm.annotations.Column;

import kotlin.jvm.internal.Intrinsics;

public final class UserInfo {

    @Column("id")
    private final long id;
    @Column("name")
    private final String name;
    /**
     * May be null: equals compares it with areEqual and hashCode maps null to 0.
     */
    @Column("upload_url")
    private final String uploadUrl;

    public UserInfo(long id, String name, final String uploadUrl) {
        this.id = id;
        this.name = name;
        this.uploadUrl = uploadUrl;
    }

    public final String getUploadUrl() {
        return uploadUrl;
    }

    public final long getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UserInfo)) {
            return false;
        }
        UserInfo userInfo = (UserInfo) o;
        if (id != userInfo.id) {
            return false;
        }
        if (!Intrinsics.areEqual(name, userInfo.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(uploadUrl, userInfo.uploadUrl)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = Long.hashCode(id);
        // Fields are folded in with the 31 multiplier so objects equal under equals hash alike.
        result = result * 31 + name.hashCode();
        result = result * 31 + (uploadUrl == null ? 0 : uploadUrl.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        // The text labels uploadUrl as avatarUrl.
        return "UserInfo(id=" + id + ", name=" + name + ", avatarUrl=" + uploadUrl + ')';
    }
}
