/*
 * Single-pane activity that supplies an EmailDocumentChooserFragment as its only content fragment
 * through createFragment.
 */
package com.selratia.base.ui.emails;

import androidx.fragment.app.Fragment;

import com.selratia.base.ui.navigation.BaseSinglePaneActivity;

public class EmailDocumentChooserActivity extends BaseSinglePaneActivity {
    public static final int DEFAULT_MODE = 0;

    @Override
    public final Fragment createFragment() {
        return new EmailDocumentChooserFragment();
    }
}
