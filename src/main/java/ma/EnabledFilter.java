/*
 * Combines booking permissions with a Boolean flag: the result is true only when
 * permissions.canEdit is true and the flag is true, and false otherwise.
 */
package ma;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.bookings.model.BookingActionsPermissions;

public final class EnabledFilter extends Lambda implements Function2 {
   public static final EnabledFilter INSTANCE = new EnabledFilter(2);

   @Override
   public final Object invoke(Object first, Object second) {
      BookingActionsPermissions permissions = (BookingActionsPermissions) first;
      Boolean loadingState = (Boolean) second;
      boolean enabled;
      // Example: canEdit true with flag false gives false. With canEdit false the flag is never
      // read, so a null flag fails the check only when canEdit is true.
      if (permissions.canEdit) {
         Intrinsics.checkNotNull(loadingState);
         if (loadingState) {
            enabled = true;
         } else {
            enabled = false;
         }
      } else {
         enabled = false;
      }
      return enabled;
   }

   public EnabledFilter(int arity) {
      super(arity);
   }
}
