/*
 * Phone number label kinds, each holding the string resource id that getLabelResId returns for
 * display.
 */
package com.selratia.base.provider;

import com.selratia.base.R;

public enum PhoneNumberLabel {
    MOBILE(R.string.phone_number_label_mobile),
    WORK(R.string.phone_number_label_work);

    private final int mLabelResId;

    PhoneNumberLabel(int i) {
        this.mLabelResId = i;
    }

    public final int getLabelResId() {
        return this.mLabelResId;
    }
}
