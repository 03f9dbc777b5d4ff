package com.selratia.base.ui.voice;

import com.selratia.base.util.Refreshable;

/**
 * Each refresh calls restartLoader on the fragment's loader manager with 1, null and the fragment itself.
 */
public final class LoaderInitCallbackImpl implements Refreshable {
    public final CallOutcomeDialogFragment fragment;

    public LoaderInitCallbackImpl(CallOutcomeDialogFragment callOutcomeDialogFragment) {
        this.fragment = callOutcomeDialogFragment;
    }

    @Override // com.selratia.base.util.Refreshable
    public final void refresh() {
        CallOutcomeDialogFragment callOutcomeDialogFragment = this.fragment;
        callOutcomeDialogFragment.getLoaderManager().restartLoader(1, null, callOutcomeDialogFragment);
    }
}
