package com.zendesk.api2.model.audits;

import com.zendesk.api2.model.via.Via;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A ticket audit represents a collection of events that correspond to an update
 * on a ticket. For example, it could represent a comment added, or tags removed.
 * It always includes metadata, including who initiated the changes and when.
 * Often changes correspond to a single event. However sometimes multiple events
 * can be triggered at once. For example this could occur when a ticket is
 * updated and it is assigned to a new group. In this case the audit will include
 * two events, the first is the assignee change and the second is the group
 * change.
 * 
 */
public class TicketAudit {

  /**
   * Never null unless replaced; getEvents returns a copy.
   */
  private List<AuditEvent> events = new ArrayList<AuditEvent>();
  private AuditMetadata metadata;
  private Long authorId;
  private Date createdAt;
  private Via via;

  /**
   * @return The id of the user who performed the change.
   */
  public Long getAuthorId() {
    return authorId;
  }

  /**
   * May be null
   * @return A property of a comment.
   */
  public AuditEvent getComment() {
    for (AuditEvent e : events) {
      if (e.getType() == AuditEventType.COMMENT
          || e.getType() == AuditEventType.FACEBOOK_COMMENT
          || e.getType() == AuditEventType.VOICE) {
        return e;
      }
    }

    return null;
  }

  /**
   * @return A time the audit was created represented as a date object.
   */
  public Date getCreatedAt() {
    return createdAt;
  }

  /**
   * @return A list of the audit events associated with the audit.
   */
  public List<AuditEvent> getEvents() {
    // Copied so callers cannot change the audit's own list.
    return new ArrayList<AuditEvent>(events);
  }

  /**
   * @return The metadata associated with an update.
   */
  public AuditMetadata getMetadata() {
    return metadata;
  }

  /**
   * @return The channel from which the audit originated.
   */
  public Via getVia() {
    return via;
  }

  public void setVia(Via via) {
    this.via = via;
  }
}
