/*
 * Immutable value for one user mention holding an email, a name, whether it is the current user,
 * and its position. Equality covers all four fields.
 */
package app.visits.geo;

import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;
import hashing.HashCodes;

public final class UserMention {
    public final boolean currentUser;
    public final String email;
    public final String name;
    public final int position;

    /**
     * The parameter order (email, position, currentUser, name) differs from the field order, so
     * callers must pass position second and name last.
     */
    public UserMention(String email, int position, boolean currentUser, String name) {
        this.email = email;
        this.name = name;
        this.currentUser = currentUser;
        this.position = position;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (!(other instanceof UserMention)) {
                return false;
            } else {
                UserMention mention = (UserMention) other;
                // Email and name are compared null-safely through Intrinsics.areEqual.
                if (!Intrinsics.areEqual(this.email, mention.email)) {
                    return false;
                } else {
                    if (!Intrinsics.areEqual(this.name, mention.name)) {
                        return false;
                    } else {
                        if (this.currentUser != mention.currentUser) {
                            return false;
                        } else {
                            if (this.position != mention.position) {
                                return false;
                            } else {
                                return true;
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final int hashCode() {
        // email must be non-null because its hashCode is called directly. name and currentUser are
        // folded in through HashCodes.combineHash and Builders.hashBoolean, and the position hash
        // is added last.
        return Integer.hashCode(this.position) + Builders.hashBoolean(HashCodes.combineHash(this.email.hashCode() * 31, 31, this.name), 31, this.currentUser);
    }

    @Override
    public final String toString() {
        return "UserMention(email=" + this.email + ", name=" + this.name + ", currentUser=" + this.currentUser + ", position=" + this.position + ')';
    }
}
