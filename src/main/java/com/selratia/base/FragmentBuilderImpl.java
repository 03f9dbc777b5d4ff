/*
 * Implements Hilt's fragment component builder: the caller sets a fragment, then `build` creates a
 * `FragmentComponentImpl` around it. The application, retained and activity components are fixed
 * when the builder is constructed.
 */
package com.selratia.base;

import androidx.fragment.app.Fragment;

import com.selratia.base.ui.voice.summary.CallSummaryFragmentModule;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

public final class FragmentBuilderImpl implements FragmentComponentBuilder {
    public final ApplicationComponentImpl appComponent;

    public final ActivityRetainedComponentImpl parentComponent;

    public final HiltActivityComponentImpl viewModelComponent;
    /**
     * Holds whatever the last `fragment(...)` call set; it stays null until then.
     */
    public Fragment fragment;

    public FragmentBuilderImpl(ApplicationComponentImpl appComponentImpl, ActivityRetainedComponentImpl parentComponentImpl, HiltActivityComponentImpl viewModelComponentImpl) {
        this.appComponent = appComponentImpl;
        this.parentComponent = parentComponentImpl;
        this.viewModelComponent = viewModelComponentImpl;
    }

    @Override
    public final FragmentBuilderImpl fragment(Fragment fragment) {
        this.fragment = fragment;
        return this;
    }

    @Override
    public final FragmentComponentImpl build() {
        // A new `CallSummaryFragmentModule` is made on each build, and the stored fragment is
        // passed as-is, even if it is null.
        return new FragmentComponentImpl(appComponent, parentComponent, viewModelComponent, new CallSummaryFragmentModule(), fragment);
    }
}
