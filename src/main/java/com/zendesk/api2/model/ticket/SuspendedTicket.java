/*
 * Read-only model of a suspended ticket that identifies itself to ModelIdentifier through getId.
 * Its fields have no setters, so deserialization fills them. Dates are handed out as fresh copies
 * and attachments pass through CollectionUtils.ensureEmpty, while every other field is returned as
 * stored.
 */
package com.zendesk.api2.model.ticket;

import com.zendesk.api2.model.ModelIdentifier;
import com.zendesk.api2.model.user.User;
import com.zendesk.util.CollectionUtils;

import java.util.Date;
import java.util.List;

public class SuspendedTicket implements ModelIdentifier {
    private List<Attachment> attachments;
    private User author;
    private String cause;
    private String content;
    private Date createdAt;
    private String errorMessage;
    private Long id;
    private String messageId;
    private String recipient;
    private String subject;
    private Long ticketId;
    private Date updatedAt;
    private String url;

    public List<Attachment> getAttachments() {
        return CollectionUtils.ensureEmpty(attachments);
    }

    public User getAuthor() {
        return author;
    }

    public String getCause() {
        return cause;
    }

    public String getContent() {
        return content;
    }

    public Date getCreatedAt() {
        // Returns a new Date holding the same millisecond value, so callers who change it leave
        // the stored time untouched; null stays null.
        return createdAt == null ? null : new Date(createdAt.getTime());
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public Long getId(){
        return id;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getRecipient() {
        return recipient;
    }

    public String getSubject() {
        return subject;
    }

    public Long getTicketId() {
        return ticketId;
    }

    public Date getUpdatedAt() {
        // Uses the same copy-on-read rule as getCreatedAt, so the returned update time can be
        // changed freely by the caller.
        return updatedAt == null ? null : new Date(updatedAt.getTime());
    }

    public String getUrl() {
        return url;
    }
}
