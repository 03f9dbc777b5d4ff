/*
 * Bundles a ReassignmentDispatcher and an EnrollmentWriter so both can be passed or returned as
 * one value.
 */
package com.selratia.base.api.model;

import sync.reassignment.ReassignmentDispatcher;
import app.sequence.model.EnrollmentWriter;

public final class EntityPair {
  public final ReassignmentDispatcher first;

  public final EnrollmentWriter second;

  public EntityPair(ReassignmentDispatcher ownedEntityMarker, EnrollmentWriter service) {
    this.first = ownedEntityMarker;
    this.second = service;
  }
}
