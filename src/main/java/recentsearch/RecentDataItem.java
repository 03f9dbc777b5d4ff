/*
 * Immutable value for one recently visited entry: visit time, data URI, icon resource, title and
 * optional subtitle. equals compares all five fields null-safely with Intrinsics.areEqual.
 */
package recentsearch;

import kotlin.jvm.internal.Intrinsics;
import android.net.Uri;

import org.joda.time.DateTime;

public final class RecentDataItem {
    public final DateTime visitedAt;
    public final Uri uri;
    public final int iconResId;
    public final String title;
    public final String subtitle;

    public RecentDataItem(final DateTime visitedAt, final Uri uri, final int iconResId, final String title, final String subtitle) {
        this.visitedAt = visitedAt;
        this.uri = uri;
        this.iconResId = iconResId;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RecentDataItem)) {
            return false;
        }
        final RecentDataItem other = (RecentDataItem) o;
        if (!Intrinsics.areEqual(this.visitedAt, other.visitedAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.uri, other.uri)) {
            return false;
        }
        if (this.iconResId != other.iconResId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, other.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subtitle, other.subtitle)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // visitedAt, uri and title are dereferenced and must be non-null, while a null subtitle
        // adds 0. Example with field hashes 1, 2, icon 3, title 4 and null subtitle:
        // ((((1*31+2)*31+3)*31+4)*31+0) = 986110. Larger values wrap on int overflow.
        return ((((this.visitedAt.hashCode() * 31 + this.uri.hashCode()) * 31 + this.iconResId) * 31 + this.title.hashCode()) * 31 + ((this.subtitle == null) ? 0 : this.subtitle.hashCode()));
    }

    @Override
    public final String toString() {
        return "RecentDataItem(visitedAt=" + this.visitedAt + ", uri=" + this.uri + ", iconResId=" + this.iconResId + ", title=" + this.title + ", subtitle=" + this.subtitle + ')';
    }
}
