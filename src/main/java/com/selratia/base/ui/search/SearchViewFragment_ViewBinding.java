/*
 * Binds SearchViewFragment's views after inflation. It looks up the edit text, mic, cancel and
 * back button, stores them in the fragment's fields and routes their clicks to the fragment's
 * handlers. unbind reverses this and may be called only once.
 */
package com.selratia.base.ui.search;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selratia.base.R;

public final class SearchViewFragment_ViewBinding implements Unbinder {
    public View backButtonView;
    public View cancelView;
    public View micView;
    public SearchViewFragment target;

    /**
     * Each lookup throws if the view is missing, and its quoted text names the field or method
     * that needed it. DebouncingOnClickListener drops a click that comes too soon after another.
     */
    public SearchViewFragment_ViewBinding(final SearchViewFragment searchViewFragment, View view) {
        this.target = searchViewFragment;
        searchViewFragment.searchEditText = Utils.findRequiredViewAsType(view, R.id.search_expanded_edit_text, "field 'searchEditText'", EditText.class);
        View findRequiredView = Utils.findRequiredView(view, R.id.mic, "field 'mic' and method 'onMicrophoneButtonClick'");
        searchViewFragment.mic = findRequiredView;
        this.micView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p) {
                searchViewFragment.onMicrophoneButtonClick();
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.cancel, "field 'cancel' and method 'onCancelButtonClick'");
        searchViewFragment.cancel = findRequiredView2;
        this.cancelView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p) {
                searchViewFragment.onCancelButtonClick();
            }
        });
        // The back button has no field in the fragment; only the binding keeps it, so that its
        // listener can be removed later.
        View findRequiredView3 = Utils.findRequiredView(view, R.id.search_expanded_back_button, "method 'onSearchBackButtonClick'");
        this.backButtonView = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p) {
                searchViewFragment.onSearchBackButtonClick();
            }
        });
    }

    @Override
    public final void unbind() {
        SearchViewFragment searchViewFragment = this.target;
        if (searchViewFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        searchViewFragment.searchEditText = null;
        searchViewFragment.mic = null;
        searchViewFragment.cancel = null;
        this.micView.setOnClickListener(null);
        this.micView = null;
        this.cancelView.setOnClickListener(null);
        this.cancelView = null;
        this.backButtonView.setOnClickListener(null);
        this.backButtonView = null;
    }
}
