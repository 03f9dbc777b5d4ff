/*
 * Accepts only the agent and admin roles, compared after Locale.US lowercasing so "Admin" passes;
 * a null role is rejected.
 */
package com.zendesk.toolkit.android.signin;

import java.util.Arrays;
import java.util.Locale;

final class UserRoleValidator {

    private final static String[] VALID_ROLES = new String[]{"agent", "admin"};

    private UserRoleValidator() {
    }

    public static boolean isValidRole(String role) {
        return role != null
                && Arrays.asList(VALID_ROLES).contains(role.toLowerCase(Locale.US));
    }

}
