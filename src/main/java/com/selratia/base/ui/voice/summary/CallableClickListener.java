/*
 * Forwards each click that DebouncedClickListener passes on to the onCallableClicked method of the
 * fragment it was built with.
 */
package com.selratia.base.ui.voice.summary;

import app.ui.clicks.DebouncedClickListener;

public final class CallableClickListener extends DebouncedClickListener {
    public final CallSummaryFragment fragment;

    public CallableClickListener(CallSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick() {
        fragment.onCallableClicked();
    }
}
