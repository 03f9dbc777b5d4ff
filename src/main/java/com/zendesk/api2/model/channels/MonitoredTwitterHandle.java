/*
 * Read-only view of a monitored Twitter account: avatar, owning brand id, screen name, Twitter
 * user id, reply permission and timestamps. id, brandId and twitterUserId are primitive longs, so
 * an absent value reads as 0 rather than null. allowReply likewise defaults to false.
 */
package com.zendesk.api2.model.channels;

import java.util.Date;

public class MonitoredTwitterHandle {
    private String avatarUrl;
    private long brandId;
    private Date createdAt;
    private long id;
    private String name;
    private String screenName;
    private boolean allowReply;
    private long twitterUserId;
    private Date updatedAt;
    private String url;


    public String getAvatarUrl() {
        return avatarUrl;
    }

    public long getBrandId() {
        return brandId;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getScreenName() {
        return screenName;
    }

    public long getTwitterUserId() {
        return twitterUserId;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public String getUrl() {
        return url;
    }

    public boolean isAllowReply() {
        return allowReply;
    }
}
