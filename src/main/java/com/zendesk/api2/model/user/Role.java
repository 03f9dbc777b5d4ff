/*
 * Read-only role identified only by a possibly null id.
 */
package com.zendesk.api2.model.user;

public class Role {

    private Long id;

    public Long getId() {
        return id;
    }
}
