/*
 * Implements the email selection callback with an empty body, so selecting an email triggers
 * nothing here.
 */
package com.selratia.base.ui.emails;

public final class NoOpSelectionListener implements EmailListFragment.OnEmailSelectedListener {
    @Override // com.selratia.base.ui.emails.EmailListFragment.OnEmailSelectedListener
    public final void onSelected(long id) {
    }
}
