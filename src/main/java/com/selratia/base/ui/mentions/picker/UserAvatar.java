/*
 * Row type for one user's avatar, mapped from the user_id and upload_url columns; the constructor
 * requires a non-null URL.
 */
package com.selratia.base.ui.mentions.picker;

import org.chalup.microorm.annotations.Column;

import kotlin.jvm.internal.Intrinsics;

final class UserAvatar {
    @Column("user_id")
    private final long userId;
    @Column("upload_url")
    private final String uploadUrl;

    public UserAvatar(long userId, String avatarUrl) {
        Intrinsics.checkNotNullParameter(avatarUrl, "avatarUrl");
        this.userId = userId;
        this.uploadUrl = avatarUrl;
    }

    public final String getUploadUrl() {
        return this.uploadUrl;
    }

    public final long getUserId() {
        return this.userId;
    }
}
