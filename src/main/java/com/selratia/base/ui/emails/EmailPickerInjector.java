/*
 * Declares one injection method that takes an EmailPickerFragment.
 */
package com.selratia.base.ui.emails;

public interface EmailPickerInjector {
    void injectEmailPickerFragment(EmailPickerFragment fragment);
}
