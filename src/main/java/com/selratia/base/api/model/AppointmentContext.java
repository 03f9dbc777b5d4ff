/*
 * Immutable appointment context row that maps each field to a database column and a JSON key of
 * the same name, passing id, version and external client id up to AbstractEntity. It links an
 * appointment to a contextable item by id and type string, with a display name, a user id and an
 * optional permissions holder id. Only the contextable id and the display name have getters.
 */
package com.selratia.base.api.model;

import org.chalup.microorm.annotations.Column;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class AppointmentContext extends AbstractEntity {
   @Column("appointment_id")
   @SerializedName("appointment_id")
   private final long appointmentId;
   @Column("contextable_id")
   @SerializedName("contextable_id")
   private final long contextableId;
   @Column("contextable_type")
   @SerializedName("contextable_type")
   private final String contextableType;
   @Column("display_name")
   @SerializedName("display_name")
   private final String displayName;
   @Column("permissions_holder_id")
   @SerializedName("permissions_holder_id")
   private final Long permissionsHolderId;
   @Column("user_id")
   @SerializedName("user_id")
   private final long userId;

   /**
    * contextableType must be non-null or the Kotlin check throws; displayName and
    * permissionsHolderId are not checked and may be null.
    */
   public AppointmentContext(long id, long version, Long externalClientId, long appointmentId, long contextableId, String contextableType, String displayName, long userId, Long permissionsHolderId) {
      super(id, version, externalClientId);
      Intrinsics.checkNotNullParameter(contextableType, "contextableType");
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
