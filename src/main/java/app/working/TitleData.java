/*
 * Value holding a screen title and subtitle, with equality, hashing and text form built from both
 * fields; the hash and text form also account for a lock-icon flag that is fixed at false.
 */
package app.working;

import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;

public final class TitleData {
    public final String subtitle;
    public final String title;

    public TitleData(String title, String subtitle) {
        // Only subtitle is null-checked here; title is stored as given.
        Intrinsics.checkNotNullParameter(subtitle, "subtitle");
        this.title = title;
        this.subtitle = subtitle;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TitleData)) {
            return false;
        }
        TitleData titleData = (TitleData) obj;
        // Title uses String.equals and subtitle uses Intrinsics.areEqual, so two instances are
        // equal exactly when both texts match.
        return this.title.equals(titleData.title) && Intrinsics.areEqual(this.subtitle, titleData.subtitle);
    }

    public final int hashCode() {
        int hash = Builders.hashObject(this.subtitle, this.title.hashCode() * 31, 31);
        // the lock icon is never shown, so its hash is that of false
        return Boolean.hashCode(false) + hash;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("TitleData(title=");
        sb.append(this.title);
        sb.append(", subtitle=");
        return Builders.appendAndToString(sb, this.subtitle, ", showLockIcon=false)");
    }
}
