package com.zendesk.api2.model.audits;

/**
 * Audit events are abstract representations of the contents of the audit
 * associated with an update to a resource.
 * 
 */
public abstract class AuditEvent {

  /**
   * Subclasses provide getType; this field is left for them to use.
   */
  protected AuditEventType type;

  protected Long id;

  /**
   * Get a unique identifier for this event.
   */
  public Long getId() {
    return id;
  }

  /**
   * Get the type of the audit event.
   */
  abstract public AuditEventType getType();
}
