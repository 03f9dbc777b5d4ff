/*
 * Says whether an action is permitted; NONE is a shared instance that refuses every action.
 */
package com.selratia.base.permissions;

public interface PermissionCheck {
    NoPermissionCheck NONE = new NoPermissionCheck();
    boolean hasAction(PermissionAction action);
}
