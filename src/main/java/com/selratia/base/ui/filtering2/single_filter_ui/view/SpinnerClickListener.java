/*
 * Click listener that opens the popup of an ExactContainsSpinner; kind 0 and every other kind both
 * call showPopup, so the kind value does not change the result.
 */
package com.selratia.base.ui.filtering2.single_filter_ui.view;

import android.view.View;

public final class SpinnerClickListener implements View.OnClickListener {
    public final int kind;
    public final ExactContainsSpinner spinner;

    public SpinnerClickListener(ExactContainsSpinner exactContainsSpinner, int i) {
        this.kind = i;
        this.spinner = exactContainsSpinner;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        ExactContainsSpinner exactContainsSpinner = this.spinner;
        switch (i) {
            case 0:
                exactContainsSpinner.showPopup();
                return;
            default:
                exactContainsSpinner.showPopup();
                return;
        }
    }
}
