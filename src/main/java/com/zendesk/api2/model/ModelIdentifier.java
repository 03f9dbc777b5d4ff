package com.zendesk.api2.model;

/**
 * Every api2 model has certain required properties: id
 */
public interface ModelIdentifier {
  /**
   * Identifier of the model; the Long return type allows null.
   */
  public Long getId();
}
