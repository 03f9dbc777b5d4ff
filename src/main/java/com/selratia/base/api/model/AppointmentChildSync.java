/*
 * Adapts the generic child-set synchronizer to one of an appointment's three child lists, chosen
 * by an integer kind given at construction. Kind 0 pairs AppointmentResource rows with the
 * associations list, kind 1 pairs AppointmentContext rows with contexts, and any other kind pairs
 * AppointmentInvitee rows with invitations. The model class, the list read and the list written
 * all switch on the same kind, so they stay matched. Every kind links child rows to their parent
 * through the appointment_id column.
 */
package com.selratia.base.api.model;

import kotlin.collections.CollectionsKt;
import android.content.ContentProviderClient;

import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class AppointmentChildSync extends ChildSetSynchronizer {
   /**
    * Picks the child list; only 0 and 1 have their own branches, so 2, -1 or any other value
    * selects invitees.
    */
   public final int kind;

   public AppointmentChildSync(ContentProviderClient client, int kind) {
      super(client);
      this.kind = kind;
   }

   @Override
   public final Class getModelClass() {
      Class modelClass;
      switch(this.kind) {
      case 0:
         modelClass = AppointmentResource.class;
         break;
      case 1:
         modelClass = AppointmentContext.class;
         break;
      default:
         modelClass = AppointmentInvitee.class;
      }

      return modelClass;
   }

   /**
    * Returns appointment_id for every kind, so all three child tables are queried and deleted by
    * that column.
    */
   @Override
   public final String getForeignKeyColumn() {
      String column;
      switch(this.kind) {
      case 0:
         column = "appointment_id";
         break;
      case 1:
         column = "appointment_id";
         break;
      default:
         column = "appointment_id";
      }

      return column;
   }

   /**
    * Casts the parent to Appointment, so any other entity type throws ClassCastException; a null
    * list fails the not-null check, which names the field.
    */
   @Override
   public final Iterable getItems(Entity entity) {
      Iterable items;
      switch(this.kind) {
      case 0:
         List associations = ((Appointment)entity).associations;
         Intrinsics.checkNotNullExpressionValue(associations, "associations");
         items = (Iterable)associations;
         break;
      case 1:
         List contexts = ((Appointment)entity).contexts;
         Intrinsics.checkNotNullExpressionValue(contexts, "contexts");
         items = (Iterable)contexts;
         break;
      default:
         List invitations = ((Appointment)entity).invitations;
         Intrinsics.checkNotNullExpressionValue(invitations, "invitations");
         items = (Iterable)invitations;
      }

      return items;
   }

   /**
    * Replaces the chosen list with a new list built from the set, so the list takes the set's
    * iteration order.
    */
   @Override
   public final void setItems(Entity entity, Set items) {
      switch(this.kind) {
      case 0:
         ((Appointment)entity).associations = CollectionsKt.toList(items);
         break;
      case 1:
         ((Appointment)entity).contexts = CollectionsKt.toList(items);
         break;
      default:
         ((Appointment)entity).invitations = CollectionsKt.toList(items);
      }

   }
}
