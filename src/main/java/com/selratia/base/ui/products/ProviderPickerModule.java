/*
 * Hand-called factory, tied to one ProviderPickerFragment, that supplies the provider picker's
 * dependencies. The fragment itself is the view, a DatabaseProviderSource serves as the model
 * unchanged, and selections go to a result helper that finishes the fragment's activity.
 */
package com.selratia.base.ui.products;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;

import com.selratia.base.util.LoaderObservable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ProviderPickerModule {

    private final ProviderPickerFragment providerPickerFragment;

    public ProviderPickerModule(ProviderPickerFragment providerPickerFragment) {
        this.providerPickerFragment = providerPickerFragment;
    }

    public ProviderListener providesActivityResultHelper() {
        FragmentActivity activity = providerPickerFragment.getActivity();
        // Throws if the fragment is detached, because the helper needs a real activity to set a
        // result on and finish.
        Intrinsics.checkNotNull(activity);
        return new ProviderPickerActivityResultHelper(activity);
    }

    public LoaderObservable providesLoaderObservables(Context context) {
        // The LoaderManager is taken from the fragment each time the supplier is invoked, not when
        // the observable is built.
        return new LoaderObservable(context, new Function0<LoaderManager>() {
            @Override
            public final LoaderManager invoke() {
                return providerPickerFragment.getLoaderManager();
            }
        });
    }

    public ProviderSource providesModel(DatabaseProviderSource model) {
        return model;
    }

    public ProviderPickerView providesView() {
        return providerPickerFragment;
    }

}
