/*
 * Single-pane screen with a floating action button whose content is a LeadPickerFragment, newly
 * created on each createFragment call.
 */
package com.selratia.base.ui.leads;

import androidx.fragment.app.Fragment;

import com.selratia.base.ui.voice.BaseSinglePaneActivityWithFloatingActionButton;
import app.leads2.LeadPickerFragment;

public class LeadsPickActivity extends BaseSinglePaneActivityWithFloatingActionButton {
    @Override
    public final Fragment createFragment() {
        return new LeadPickerFragment();
    }
}
