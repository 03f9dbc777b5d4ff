/*
 * Single-method callback that is given an EmailDetailsFragment through onSelected.
 */
package com.selratia.base.ui.emails;

public interface EmailSelectionListener {
    void onSelected(EmailDetailsFragment emailDetailsFragment);
}
