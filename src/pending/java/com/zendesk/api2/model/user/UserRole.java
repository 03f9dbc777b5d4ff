package com.zendesk.api2.model.user;

import app.collectionutil.f_2;
import app.collectionutil.k_2;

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

        public Companion(f_2 $constructor_marker) {
            this();
        }

        /**
         * Returns null for an unknown code; the match is on the lowercase code, not the constant
         * name.
         */
        public final UserRole findByCode(String code) {
            k_2.f(code, "code");
            UserRole[] values = UserRole.values();
            int length = values.length;

            for(int i = 0; i < length; ++i) {
                UserRole userRole = values[i];
                if(k_2.a(userRole.code, code)) {
                    return userRole;
                }
            }

            return null;
        }
    }
}
