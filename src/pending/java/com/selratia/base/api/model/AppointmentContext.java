package com.selratia.base.api.model;

import column.DbColumn;
import json.JsonName;
import kotlin.jvm.internal.Intrinsics;

/**
 * Links an appointment to a contextable object. All fields are fixed once constructed.
 */
public final class AppointmentContext extends AbstractEntity {
   @DbColumn("appointment_id")
   @JsonName("appointment_id")
   private final long appointmentId;
   @DbColumn("contextable_id")
   @JsonName("contextable_id")
   private final long contextableId;
   @DbColumn("contextable_type")
   @JsonName("contextable_type")
   private final String contextableType;
   @DbColumn("display_name")
   @JsonName("display_name")
   private final String displayName;
   /**
    * Nullable, unlike userId, so a context may have no permissions holder.
    */
   @DbColumn("permissions_holder_id")
   @JsonName("permissions_holder_id")
   private final Long permissionsHolderId;
   @DbColumn("user_id")
   @JsonName("user_id")
   private final long userId;

   public AppointmentContext(long id, long version, Long externalClientId, long appointmentId, long contextableId, String contextableType, String displayName, long userId, Long permissionsHolderId) {
      // Only contextableType is checked. displayName may be null.
      Intrinsics.checkNotNullParameter(contextableType, "contextableType");
      super(id, version, externalClientId);
      this.appointmentId = appointmentId;
      this.contextableId = contextableId;
      this.contextableType = contextableType;
      this.displayName = displayName;
      this.userId = userId;
      this.permissionsHolderId = permissionsHolderId;
   }

   public final long getContextableId() {
      return this.contextableId;
   }

   public final String getDisplayName() {
      return this.displayName;
   }
}
