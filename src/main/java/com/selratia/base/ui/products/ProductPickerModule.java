/*
 * Hand-called factory, tied to one ProductPickerFragment, that supplies the picker's dependencies.
 * The view and screen-preference roles return the fragment itself, the repository role passes a
 * DatabaseProductSource through unchanged, and the result helper wraps the fragment's activity.
 */
package com.selratia.base.ui.products;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;

import com.selratia.base.util.LoaderObservable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ProductPickerModule {

	private final ProductPickerFragment productPickerFragment;

	public ProductPickerModule(ProductPickerFragment productPickerFragment) {
		this.productPickerFragment = productPickerFragment;
	}

	public LoaderObservable provideLoaderObservables(Context context) {
		// The LoaderManager is fetched from the fragment each time the observable invokes this
		// supplier, not when the observable is built.
		return new LoaderObservable(context, new Function0<LoaderManager>() {
			@Override
			public final LoaderManager invoke() {
				return productPickerFragment.getLoaderManager();
			}
		});
	}

	public ProductsRepository providesModel(DatabaseProductSource model) {
		return model;
	}

	public ProductPickerScreenPreferences providesScreenPreferences() {
		return productPickerFragment;
	}

	public ProductPickerView providesView() {
		return productPickerFragment;
	}

	public ProductsSelectionCallbacks providesActivityResultHelper(ProductPickerScreenPreferences screenPreferences) {
		FragmentActivity activity = productPickerFragment.getActivity();
		// Throws if the fragment is detached, since the result helper must finish a real activity.
		Intrinsics.checkNotNull(activity);
		return new ProductPickerActivityResult(activity, screenPreferences);
	}

}
