/*
 * Value type pairing a title with an optional subtitle, with equality, hashing and text built from
 * both fields.
 */
package com.selratia.base.engage.enrollment;

import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;

public final class ScreenTitle {
    public final String title;
    public final String subtitle;

    public ScreenTitle(String str, String str2) {
        this.title = str;
        this.subtitle = str2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScreenTitle)) {
            return false;
        }
        ScreenTitle screenTitle = (ScreenTitle) obj;
        if (!Intrinsics.areEqual(this.title, screenTitle.title)) {
            return false;
        }
        return Intrinsics.areEqual(this.subtitle, screenTitle.subtitle);
    }

    public final int hashCode() {
        // title.hashCode() is called directly, so title must be non-null, while a null subtitle
        // adds 0; for example, hash = title.hashCode() * 31 when subtitle is null.
        int iHashCode = this.title.hashCode() * 31;
        String str = this.subtitle;
        return iHashCode + (str == null ? 0 : str.hashCode());
    }

    public final String toString() {
        StringBuilder sb2 = new StringBuilder("ScreenTitle(title=");
        sb2.append(this.title);
        sb2.append(", subtitle=");
        return Builders.appendClosing(sb2, this.subtitle, ')');
    }
}
