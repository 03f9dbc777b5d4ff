/*
 * When the FUXView appears, sets the window of the compose fragment's activity to keep the soft
 * keyboard hidden.
 */
package com.selratia.base.ui.emails;

import android.view.WindowManager;
import com.getbase.fuxview.FUXView;

import com.getbase.fuxview.FuxListener;

public final class SoftInputFuxListener extends FuxListener {
    public final ComposeEmailFragment fragment;

    public SoftInputFuxListener(ComposeEmailFragment composeEmailFragment) {
        this.fragment = composeEmailFragment;
    }

    @Override
    public final void onShown(FUXView view) {
        this.fragment.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }
}
