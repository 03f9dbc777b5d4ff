/*
 * Pairs an upload token with its attachments. Both are set by the constructor, and the list is
 * stored as given, not copied.
 */
package com.zendesk.api2.model.ticket;

import java.util.List;

public class Upload {

    public Upload(String token, List<Attachment> attachments) {
        this.token = token;
        this.attachments = attachments;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public String getToken() {
        return token;
    }

    private String token;
    private List<Attachment> attachments;

}
