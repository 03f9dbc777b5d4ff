/*
 * Builds a themed confirmation dialog from the disable-maps string resources. Its positive button
 * hands off to a DialogOptionClickListener that receives this fragment, and its negative button
 * only closes the dialog. The ConsentViewModel is looked up lazily in the hosting activity's
 * store, so it is the same instance that other fragments of that activity get the same way.
 */
package com.selratia.base.maps.consent.privacypolicy.disabledialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.fragment.base.HiltBaseFragment;
import app.maps.consent.ConsentViewModel;

import com.selratia.base.R;
import com.selratia.base.ui.emails.DialogOptionClickListener;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class DisableGoogleMapsDialog extends HiltBaseFragment {
    /**
     * Nothing is resolved until getValue() is first called. The three producers below run only
     * then, which is why they can call requireActivity() even though this field is set in the
     * constructor, before the fragment is attached.
     */
    public final ViewModelLazy viewModel$delegate;

    public DisableGoogleMapsDialog() {
        // View model shared with the hosting activity
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(ConsentViewModel.class);
        // Supplies the activity's ViewModelStore instead of the fragment's. requireActivity()
        // throws IllegalStateException if the value is first read while the fragment is detached.
        final class StoreProvider extends Lambda implements Function0 {
            public StoreProvider() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ViewModelStore viewModelStore = DisableGoogleMapsDialog.this.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            }
        }
        StoreProvider storeProducer = new StoreProvider();
        final class CreationExtrasProvider extends Lambda implements Function0 {
            public CreationExtrasProvider() {
                super(0);
            }

            @Override
            public final Object invoke() {
                CreationExtras defaultViewModelCreationExtras = DisableGoogleMapsDialog.this.requireActivity().getDefaultViewModelCreationExtras();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "requireActivity().defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras;
            }
        }
        CreationExtrasProvider extrasProducer = new CreationExtrasProvider();
        final class ViewModelFactoryProvider extends Lambda implements Function0 {
            public ViewModelFactoryProvider() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ViewModelProvider.Factory defaultViewModelProviderFactory = DisableGoogleMapsDialog.this.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
            }
        }
        ViewModelFactoryProvider factoryProducer = new ViewModelFactoryProvider();
        // ViewModelLazy takes the store producer first, then the factory producer, and the extras
        // producer last, so the argument order here differs from the order in which the producers
        // are declared above.
        viewModel$delegate = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Theme_BaseMaterial_AlertDialog);
        builder.setTitle(R.string.disable_google_maps_for_all_users);
        builder.setMessage(R.string.disable_maps_dialog_content);
        // The constant 5 and this fragment are passed to the listener unchanged, and any action on
        // confirm happens there.
        builder.setPositiveButton(R.string.disable, new DialogOptionClickListener(5, this));
        // With a null listener the button just dismisses the dialog and nothing else runs.
        builder.setNegativeButton(R.string.cancel, null);
        return builder.create();
    }
}
