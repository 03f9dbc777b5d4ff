/*
 * Immutable wrapper holding one ContactEditAction, compared and hashed purely through that action.
 */
package app.contactedit.di;

import kotlin.jvm.internal.Intrinsics;

public final class ContactEditParams {
    public final ContactEditAction action;

    public ContactEditParams(ContactEditAction contactEditAction) {
        this.action = contactEditAction;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContactEditParams)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.action, ((ContactEditParams) obj).action)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Dereferences action without a null check, so hashing throws when action is null,
        // although equals accepts a null action.
        return this.action.hashCode();
    }

    @Override
    public final String toString() {
        return "ContactEditParams(action=" + this.action + ")";
    }
}
