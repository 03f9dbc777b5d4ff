/*
 * Appointment resource row linking an appointment to a resource by id and type string, with fields
 * mapped to same-named columns and JSON keys and the id, version and external client id handled by
 * AbstractEntity. Only the resource type can change after construction.
 */
package com.selratia.base.api.model;

import org.chalup.microorm.annotations.Column;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class AppointmentResource extends AbstractEntity {
   @Column("appointment_id")
   @SerializedName("appointment_id")
   private final long appointmentId;
   @Column("resource_id")
   @SerializedName("resource_id")
   private final long resourceId;
   @Column("resource_type")
   @SerializedName("resource_type")
   private String resourceType;

   public AppointmentResource(long id, long version, Long externalClientId, long resourceId, String resourceType, long appointmentId) {
      super(id, version, externalClientId);
      Intrinsics.checkNotNullParameter(resourceType, "resourceType");
      this.resourceId = resourceId;
      this.resourceType = resourceType;
      this.appointmentId = appointmentId;
   }

   public final String getResourceType() {
      return this.resourceType;
   }

   /**
    * Rejects null just as the constructor does, so resourceType stays non-null.
    */
   public final void setResourceType(String resourceType) {
      Intrinsics.checkNotNullParameter(resourceType, "<set-?>");
      this.resourceType = resourceType;
   }
}
