/*
 * Immutable value holding whether the current note may be deleted and edited, with value-based
 * equality so that identical permission snapshots compare equal.
 */
package com.selratia.base.ui.notes.details;

import app.agenda.Builders;

public final class NotePermissions {

    public final boolean canDelete;
    public final boolean canEdit;

    public NotePermissions(boolean canDelete, boolean canEdit) {
        this.canDelete = canDelete;
        this.canEdit = canEdit;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NotePermissions)) {
            return false;
        }
        NotePermissions notePermissions = (NotePermissions) obj;
        if (this.canDelete != notePermissions.canDelete) {
            return false;
        }
        return this.canEdit == notePermissions.canEdit;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Mirrors the usual 31-multiplier scheme with canDelete first, using Boolean.hashCode
        // (1231 for true, 1237 for false); for canDelete=true, canEdit=false that is 1231*31 +
        // 1237 = 39398.
        return Boolean.hashCode(this.canEdit) + (Boolean.hashCode(this.canDelete) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("NotePermissions(canDelete=");
        sb.append(this.canDelete);
        sb.append(", canEdit=");
        // Appends the last flag and the closing parenthesis, giving text such as
        // NotePermissions(canDelete=true, canEdit=false).
        return Builders.appendBoolean(sb, this.canEdit, ')');
    }
}
