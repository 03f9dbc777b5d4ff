/*
 * Value object that pairs an activity feed type with a content Uri, and builds its equality, hash
 * and text from both fields.
 */
package com.selratia.base.notifications.local;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;
import app.content.sources.ActivityType;

public final class NotificationDismisserSpec {
    public final ActivityType feed;
    public final Uri uri;

    public NotificationDismisserSpec(final ActivityType activityType, final Uri uri) {
        // Both fields are checked here, so neither is null afterwards and hashCode cannot fail on
        // them.
        Intrinsics.checkNotNullParameter(activityType, "feed");
        Intrinsics.checkNotNullParameter(uri, "uri");
        this.feed = activityType;
        this.uri = uri;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj instanceof NotificationDismisserSpec) == false) {
            return false;
        }
        // Feed types are compared by reference, while the Uris are compared with equals.
        if (this.feed != ((NotificationDismisserSpec) obj).feed) {
            return false;
        }
        return Intrinsics.areEqual(this.uri, ((NotificationDismisserSpec) obj).uri);
    }

    @Override
    public final int hashCode() {
        // The hash is feed hash times 31 plus uri hash, and it uses the same two fields as equals,
        // so equal specs hash alike.
        return this.uri.hashCode() + (this.feed.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "NotificationDismisserSpec(feed=" + this.feed + ", uri=" + this.uri + ")";
    }
}
