package com.selratia.base.permissions;

/**
 * What a user asks permission to do with a record.
 */
public enum PermissionAction {
    READ, CREATE, UPDATE, DELETE, TRANSFER, COMMUNICATION
}
