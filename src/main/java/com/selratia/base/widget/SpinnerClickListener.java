package com.selratia.base.widget;

import android.view.View;

/**
 * Click listener that opens the spinner's popup on any click.
 */
public final class SpinnerClickListener implements View.OnClickListener {
   @Override
   public final void onClick(View it) {
      this.spinner.showPopup();
   }

   public SpinnerClickListener(BaseSpinner spinner, int variant) {
      this.variant = variant;
      this.spinner = spinner;
   }

   // Selects the click case; every case shows the popup.
   public final int variant;

   public final BaseSpinner spinner;
}
