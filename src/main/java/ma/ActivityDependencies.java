/*
 * Bundles the activity, the product picker launcher and the booking parameters that the products
 * presenter uses to start intents, finish the screen and open the picker.
 */
package ma;

import android.app.Activity;

import app.shared.ProductPickerLauncher;

import app.bookings.model.BookingDetailsModelParams;

public final class ActivityDependencies {
   public final BookingDetailsModelParams controller;
   public final Activity activity;
   public final ProductPickerLauncher pickerState;

   public ActivityDependencies(Activity activity, ProductPickerLauncher pickerState, BookingDetailsModelParams controller) {
      this.activity = activity;
      this.pickerState = pickerState;
      this.controller = controller;
   }
}
