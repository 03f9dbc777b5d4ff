package com.selratia.base.ui.mentions.picker;

import annotations.ApiField;

import app.collectionutil.Intrinsics;

/**
 * One user's avatar row; the field names match the columns read through the ORM.
 */
final class UserAvatar {
    @ApiField("user_id")
    private final long userId;
    @ApiField("upload_url")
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
