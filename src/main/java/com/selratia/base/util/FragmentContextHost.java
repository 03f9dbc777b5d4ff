/*
 * Adapts a Fragment to ScreenHost, so code that needs a loader manager, a fragment manager or a
 * context gets them from that fragment.
 */
package com.selratia.base.util;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class FragmentContextHost implements ScreenHost {
    public final Fragment fragment;

    public FragmentContextHost(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.fragment = fragment;
    }

    @Override // com.selratia.base.util.ScreenHost
    public final androidx.loader.app.LoaderManager getFragmentHolder() {
        return androidx.loader.app.LoaderManager.getInstance(this.fragment);
    }

    @Override // com.selratia.base.util.ScreenHost
    public final FragmentManager getFragmentManager() {
        // Returns the fragment's child manager, not the activity's, so fragments added through
        // this host are nested inside this fragment and go away with it.
        FragmentManager childFragmentManager = this.fragment.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
        return childFragmentManager;
    }

    @Override // com.selratia.base.util.ScreenHost
    public final Context getContext() {
        // requireContext throws IllegalStateException while the fragment is not attached, so call
        // this only between attach and detach.
        Context requireContext = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
        return requireContext;
    }
}
