/*
 * Three user roles, admin, agent and lead, each tied to a lowercase code, with a nested Companion
 * that finds a role by its code through UserRole.Companion.findByCode.
 */
package com.zendesk.api2.model.user;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum UserRole {
    ADMIN("admin"),
    AGENT("agent"),
    LEAD("lead");

    public static final Companion Companion = new Companion(null);
    private final String code;

    private UserRole(String str) {
        this.code = str;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Walks the constants in declaration order and returns the first whose code equals the
         * argument exactly. lead gives LEAD, while Lead or an unknown code gives null, and a null
         * argument throws from the not-null check.
         */
        public final UserRole findByCode(String code) {
            Intrinsics.checkNotNullParameter(code, "code");
            UserRole[] values = UserRole.values();
            int length = values.length;

            for(int i = 0; i < length; ++i) {
                UserRole userRole = values[i];
                if(Intrinsics.areEqual(userRole.code, code)) {
                    return userRole;
                }
            }

            return null;
        }
    }
}
