package com.selratia.base.util;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;

/**
 * A screen that hands out its context, its fragment manager and its loader manager.
 */
public interface ScreenHost {
    Context getContext();

    FragmentManager getFragmentManager();

    LoaderManager getFragmentHolder();
}
