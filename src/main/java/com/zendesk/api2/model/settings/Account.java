/*
 * Holds an account's identity and locale values as a read-only record. No constructor or setter
 * assigns the fields, so each keeps its default until set by reflection.
 */
package com.zendesk.api2.model.settings;

public class Account {
    private String name;
    private Long ownerId;
    private String subdomain;
    private String url;
    private boolean sandbox;
    /**
     * Boxed, so it stays null when unset, unlike sandbox, which reads false.
     */
    private Integer timeFormat;
    private String timeZone;

    public String getName() {
        return name;
    }

    public Long getOwnerId() {
        return ownerId;
    }

    public String getSubdomain() {
        return subdomain;
    }

    public Integer getTimeFormat() {
        return timeFormat;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSandbox() {
        return sandbox;
    }
}
