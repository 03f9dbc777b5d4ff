/*
 * Value type pairing a section title with the ids of the users in it, with equality, hash and text
 * form built from both fields.
 */
package com.selratia.base.ui.things.edit.model;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;
import app.agenda.Builders;

public final class UsersSection {
    public final String title;
    public final List<Long> userIds;

    public UsersSection(String str, List<Long> list) {
        // Only the id list is checked for null, and the title is stored as given.
        Intrinsics.checkNotNullParameter(list, "userIds");
        this.title = str;
        this.userIds = list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UsersSection)) {
            return false;
        }
        UsersSection usersSection = (UsersSection) obj;
        return Intrinsics.areEqual(this.title, usersSection.title) && Intrinsics.areEqual(this.userIds, usersSection.userIds);
    }

    @Override
    public final int hashCode() {
        // The hash is the title hash times 31 plus the list hash, matching equals, which compares
        // both fields.
        return this.userIds.hashCode() + (this.title.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // Prints as UsersSection(title=..., userIds=...), with the list and closing parenthesis
        // appended by Builders.appendClosing.
        StringBuilder sb2 = new StringBuilder("UsersSection(title=");
        sb2.append(this.title);
        sb2.append(", userIds=");
        return Builders.appendClosing(sb2, this.userIds, ')');
    }
}
