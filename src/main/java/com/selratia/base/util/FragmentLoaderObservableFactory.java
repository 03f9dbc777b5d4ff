/*
 * Creates LoaderObservables whose LoaderManager is picked lazily: with a name, loaders live in a
 * tagged fragment of the host's FragmentManager, found or added on first use; without one, the
 * host's own holder is used. LoaderObservable wraps the provider in a Lazy, so the fragment lookup
 * and any transaction happen once, on first use, not during create.
 */
package com.selratia.base.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentLoaderObservableFactory implements LoaderObservableFactory {

    public final ScreenHost fragmentHost;

    public FragmentLoaderObservableFactory(final ScreenHost fragmentHost) {
        this.fragmentHost = fragmentHost;
    }

    @Override
    public LoaderObservable create(String uniqueName) {

        final class FragmentLoaderProvider extends Lambda<LoaderManager> implements Function0<LoaderManager> {
            public FragmentLoaderProvider() {
                super(0);
            }

            @Override
            public LoaderManager invoke() {
                // The tag prefix keeps these holders apart from other fragments; equal names share
                // one holder fragment and so one LoaderManager, for example "orders" resolves to
                // tag LoaderObservables:orders every time.
                final String fragmentTag = uniqueName != null ? "LoaderObservables:" + uniqueName : null;
                ScreenHost host = fragmentHost;
                if (fragmentTag != null) {
                    Fragment fragment = host.getFragmentManager().findFragmentByTag(fragmentTag);
                    if (fragment != null) {
                        host = new FragmentContextHost(fragment);
                    } else {
                        // Adds an empty fragment under the tag and runs the pending transactions at once
                        Fragment holder = new Fragment();
                        FragmentManager manager = host.getFragmentManager();
                        androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                        // Container id 0 adds the fragment without placing it in any view.
                        transaction.add(0, holder, fragmentTag);
                        transaction.commit();
                        FragmentManager pendingManager = host.getFragmentManager();
                        // commit only schedules the add; executing it now makes the holder
                        // findable by tag and attached before its LoaderManager is returned.
                        pendingManager.executePendingTransactions();
                        host = new FragmentContextHost(holder);
                    }
                }

                return host.getFragmentHolder();
            }
        }

        return new LoaderObservable(fragmentHost.getContext(), new FragmentLoaderProvider());
    }
}
