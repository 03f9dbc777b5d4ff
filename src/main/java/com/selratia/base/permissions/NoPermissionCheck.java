/*
 * Denies every action, since hasAction returns false whatever it is given.
 */
package com.selratia.base.permissions;

public final class NoPermissionCheck implements PermissionCheck {

    @Override
    public final boolean hasAction(PermissionAction action) {
        return false;
    }
}
