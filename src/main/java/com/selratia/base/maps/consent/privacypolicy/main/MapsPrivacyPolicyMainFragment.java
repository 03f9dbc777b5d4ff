/*
 * Runs the maps privacy-policy main screen in three lifecycle steps. onCreateView inflates the
 * layout and fills the binding, and fails fast if a required child view is missing.
 * onActivityCreated, which runs after that, attaches the enable, disable and learn-more click
 * listeners and subscribes a banner observer to the shared ConsentViewModel's result. onStart sets
 * the activity title. The view model comes from the hosting activity's store, so it is the same
 * instance the disable dialog reaches when shown in the same activity.
 */
package com.selratia.base.maps.consent.privacypolicy.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import databinding.MapsPrivacyPolicyMainFragmentBinding;
import app.entity.counts.CustomTabsLauncher;
import app.chat.DispatchingClickListener;
import app.maps.consent.ConsentBannerObserver;
import app.maps.consent.ConsentClickListener;
import app.maps.consent.ConsentViewModel;
import app.maps.consent.HiltFragmentBase;

import com.selratia.base.R;
import com.selratia.base.maps.consent.privacypolicy.BottomInfoView;

import app.helpers.ArrayUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import nordetix.LegalUrls;

public final class MapsPrivacyPolicyMainFragment extends HiltFragmentBase {
    /**
     * Set only in onCreateView. Each read in onActivityCreated checks it and throws
     * UninitializedPropertyAccessException if the view was never created.
     */
    public MapsPrivacyPolicyMainFragmentBinding binding;
    public LegalUrls legalUrls;
    /**
     * Lazy like the dialog's delegate: the producers below run on the first getValue(), in
     * onActivityCreated, when the activity is attached.
     */
    public final ViewModelLazy viewModel$delegate;

    public MapsPrivacyPolicyMainFragment() {
        // View model shared with the hosting activity
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(ConsentViewModel.class);
        // Returns the activity's store, so the view model outlives this fragment and is shared
        // across fragments in that activity.
        final class StoreProvider extends Lambda implements Function0 {
            public StoreProvider() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ViewModelStore viewModelStore = MapsPrivacyPolicyMainFragment.this.requireActivity().getViewModelStore();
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
                CreationExtras defaultViewModelCreationExtras = MapsPrivacyPolicyMainFragment.this.requireActivity().getDefaultViewModelCreationExtras();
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
                ViewModelProvider.Factory defaultViewModelProviderFactory = MapsPrivacyPolicyMainFragment.this.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
            }
        }
        ViewModelFactoryProvider factoryProducer = new ViewModelFactoryProvider();
        viewModel$delegate = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        FragmentActivity fragmentActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(fragmentActivity, "requireActivity(...)");
        // Built from the activity and used only by the learn-more listener.
        CustomTabsLauncher customTabsLauncher = new CustomTabsLauncher(fragmentActivity);
        MapsPrivacyPolicyMainFragmentBinding binding2 = binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The enable and disable buttons share the ConsentClickListener class and differ only by
        // the integer passed with this fragment: 0 for enable and 1 for disable.
        ConsentClickListener enableListener = new ConsentClickListener(this, 0);
        binding2.enableForAllUsersButton.setOnClickListener(enableListener);
        MapsPrivacyPolicyMainFragmentBinding binding3 = binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ConsentClickListener disableListener = new ConsentClickListener(this, 1);
        binding3.disableForAllUsers.setOnClickListener(disableListener);
        MapsPrivacyPolicyMainFragmentBinding binding4 = binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The learn-more link gets the launcher along with this fragment and the constant 3.
        DispatchingClickListener learnMoreListener = new DispatchingClickListener(3, this, customTabsLauncher);
        binding4.learnMoreLink.setOnClickListener(learnMoreListener);
        MapsPrivacyPolicyMainFragmentBinding binding5 = binding;
        if (binding5 != null) {
            // The observer holds the binding and is registered against the view lifecycle owner
            // rather than the fragment. The subscription therefore follows the view, which can be
            // destroyed and recreated while the fragment lives.
            ConsentBannerObserver bannerObserver = new ConsentBannerObserver(binding5);
            ((ConsentViewModel) viewModel$delegate.getValue()).result.observe(getViewLifecycleOwner(), bannerObserver);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // A null parent with attachToRoot false returns the bare root view, and the fragment
        // manager attaches it to the container afterwards.
        View inflate = inflater.inflate(R.layout.maps_privacy_policy_main_fragment, null, false);
        // i always holds the ID of the view being looked up, so when a lookup returns null the
        // exception below names that view. For example, a missing learn_more_link leaves i at
        // R.id.learn_more_link.
        int i = R.id.banner;
        ImageView imageView = (ImageView) ArrayUtils.findChildView(inflate, R.id.banner);
        if (imageView != null) {
            i = R.id.bottom_info;
            BottomInfoView bottomInfoView = (BottomInfoView) ArrayUtils.findChildView(inflate, R.id.bottom_info);
            if (bottomInfoView != null) {
                i = R.id.content;
                // The content text view must exist, but it is not kept in the binding.
                if (((TextView) ArrayUtils.findChildView(inflate, R.id.content)) != null) {
                    i = R.id.disable_for_all_users;
                    Button button = (Button) ArrayUtils.findChildView(inflate, R.id.disable_for_all_users);
                    if (button != null) {
                        i = R.id.enable_for_all_users_button;
                        Button button2 = (Button) ArrayUtils.findChildView(inflate, R.id.enable_for_all_users_button);
                        if (button2 != null) {
                            i = R.id.learn_more_link;
                            TextView textView = (TextView) ArrayUtils.findChildView(inflate, R.id.learn_more_link);
                            if (textView != null) {
                                i = R.id.title_text;
                                TextView textView2 = (TextView) ArrayUtils.findChildView(inflate, R.id.title_text);
                                if (textView2 != null) {
                                    // The root is cast to ConstraintLayout, so a layout whose root
                                    // is another type fails here with ClassCastException.
                                    binding = new MapsPrivacyPolicyMainFragmentBinding((ConstraintLayout) inflate, imageView, bottomInfoView, button, button2, textView, textView2);
                                    Intrinsics.checkNotNullExpressionValue(inflate, "getRoot(...)");
                                    return inflate;
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name, so the message identifies the
        // missing view.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Set in onStart rather than once, so the title is reapplied every time the fragment
        // starts again.
        requireActivity().setTitle(getString(R.string.google_maps_in_sell));
    }
}
