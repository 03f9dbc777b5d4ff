/*
 * Single-method callback that is given an EmailVisibilitySettingsFragment through
 * onVisibilityChanged.
 */
package com.selratia.base.ui.emails;

public interface VisibilitySettingsListener {
    void onVisibilityChanged(EmailVisibilitySettingsFragment emailVisibilitySettingsFragment);
}
