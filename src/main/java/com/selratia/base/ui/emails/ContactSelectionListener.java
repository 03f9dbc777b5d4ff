/*
 * Single-method callback that receives the email list fragment it acts on.
 */
package com.selratia.base.ui.emails;

public interface ContactSelectionListener {
    void onContactSelected(EmailListFragment emailListFragment);
}
