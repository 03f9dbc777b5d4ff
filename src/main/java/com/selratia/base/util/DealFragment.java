/*
 * Declares accessors for a Context and a FragmentManager, and a LoaderManager returned by
 * getFragmentHolder.
 */
package com.selratia.base.util;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

public interface DealFragment {
    Context getContext();

    FragmentManager getFragmentManager();

    androidx.loader.app.LoaderManager getFragmentHolder();
}
