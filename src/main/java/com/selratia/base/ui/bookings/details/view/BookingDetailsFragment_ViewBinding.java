/*
 * Binds BookingDetailsFragment's progressBar to the R.id.loading view on construction and clears
 * it on unbind.
 */
package com.selratia.base.ui.bookings.details.view;

import android.view.View;

import butterknife.Unbinder;

import com.selratia.base.R;

import butterknife.internal.Utils;

public final class BookingDetailsFragment_ViewBinding implements Unbinder {
    public BookingDetailsFragment target;

    public BookingDetailsFragment_ViewBinding(BookingDetailsFragment target, View source) {
        this.target = target;

        target.progressBar = Utils.findRequiredView(source, R.id.loading, "field 'progressBar'");
    }

    @Override
    public void unbind() {
        BookingDetailsFragment target = this.target;
        // A second unbind finds target null and throws, so each binding can be cleared only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.progressBar = null;
    }
}
