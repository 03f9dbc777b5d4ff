/*
 * Shows a ViewPager2 of policy pages above a back/next bottom bar and connects both to
 * PrivacyPolicyViewModel. onCreateView inflates the layout into binding, onActivityCreated builds
 * the adapter and wires the page-change and bottom-bar listeners, onStart subscribes to the view
 * model's state and events, and onStop clears those subscriptions. Page selections go to the view
 * model as SetSelectedPage actions, each new state refills the adapter and the bottom bar, and
 * each event either pops the back stack or opens a legal URL. The lifecycle order matters because
 * each step reads fields that an earlier step set.
 */
package com.selratia.base.maps.consent.privacypolicy.viewpager;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.viewpager2.widget.ViewPager2;

import app.engage.ui.SequenceActionBinding;
import com.selratia.base.R;
import app.entity.counts.CustomTabsLauncher;
import java.util.List;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import nordetix.LegalUrls;
import app.maps.privacy.HiltPrivacyPolicyFragment;
import app.maps.privacy.MapsPrivacyPolicyViewState;
import app.maps.privacy.PageNavigationListener;
import app.maps.privacy.PrivacyPolicyPage;
import app.error.AppUtils;
import app.reactive.DataSourceProvider;
import app.reactive.ObservableExtensionsKt;
import app.reactive.RxUtils;
import androidx.viewbinding.ViewBindings;

public final class MapsPrivacyPolicyViewPagerFragment extends HiltPrivacyPolicyFragment {
    /**
     * Set in onCreateView; every later read checks it and throws the uninitialized-property
     * exception if onCreateView has not run yet.
     */
    public SequenceActionBinding binding;
    public LegalUrls destinationsResolver;
    /**
     * Created in onActivityCreated and refilled by StateConsumer on every state emission, so it
     * must exist before onStart subscribes.
     */
    public PrivacyPolicyPagerAdapter viewPagerAdapter;
    /**
     * Source of the scheduler that state and events are observed on; it must be assigned before
     * onStart, or onStart throws.
     */
    public DataSourceProvider schedulers;

    public final ViewModelLazy viewModel$delegate;
    /**
     * Holds every subscription made in onStart; it lives as long as the fragment object, across
     * repeated start/stop cycles.
     */
    public final io.reactivex.disposables.CompositeDisposable disposables;

    /**
     * Builds the view model delegate without creating the view model. The owner lazy a10 feeds the
     * store, extras and factory producers, and ViewModelLazy creates or fetches
     * PrivacyPolicyViewModel on its first getValue, which in this class first happens in
     * onActivityCreated.
     */
    public MapsPrivacyPolicyViewPagerFragment() {
        FragmentProvider function0 = new FragmentProvider(this);
        // LazyThreadSafetyMode.NONE skips synchronization, so a10 must be read from one thread
        // only; the three producers share it so that they all resolve the same owner.
        Lazy a10 = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreOwnerProvider(function0));
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(PrivacyPolicyViewModel.class);
        ViewModelStoreProvider storeProducer = new ViewModelStoreProvider(a10);
        CreationExtrasProvider extrasProducer = new CreationExtrasProvider(a10);
        // Prefers the owner's default factory and falls back to the fragment's own.
        final class DefaultFactoryProvider extends Lambda implements Function0 {
            public DefaultFactoryProvider() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Here the owner is this fragment, so the first branch normally supplies the
                // factory; the fragment's own default factory is used when the owner offers none
                // or returns null.
                ViewModelStoreOwner owner = (ViewModelStoreOwner) a10.getValue();
                HasDefaultViewModelProviderFactory factoryOwner;
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner = (HasDefaultViewModelProviderFactory) owner;
                } else {
                    factoryOwner = null;
                }
                ViewModelProvider.Factory defaultViewModelProviderFactory;
                if (factoryOwner != null) {
                    defaultViewModelProviderFactory = factoryOwner.getDefaultViewModelProviderFactory();
                    if (defaultViewModelProviderFactory != null) {
                        return defaultViewModelProviderFactory;
                    }
                }
                return MapsPrivacyPolicyViewPagerFragment.this.getDefaultViewModelProviderFactory();
            }
        }
        DefaultFactoryProvider factoryProducer = new DefaultFactoryProvider();
        // ViewModelLazy caches the instance after the first getValue, so the repeated getValue
        // calls here and in the page-change callback all return the same view model.
        this.viewModel$delegate = new ViewModelLazy<>(viewModelClass, storeProducer, factoryProducer, extrasProducer);
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
        LayoutInflater layoutInflater = getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater(...)");
        // Creating the adapter here, before onStart subscribes to state, ensures that
        // StateConsumer finds viewPagerAdapter already set.
        PrivacyPolicyViewModel viewModel = (PrivacyPolicyViewModel) this.viewModel$delegate.getValue();
        PrivacyPolicyPagerAdapter privacyPolicyPagerAdapter = this.viewPagerAdapter = new PrivacyPolicyPagerAdapter(requireContext, layoutInflater, viewModel);
        SequenceActionBinding sequenceActionBinding = this.binding;
        if (sequenceActionBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // primaryText holds the ViewPager2 and secondaryText holds the bottom navigation, as the
        // casts here and below show.
        ViewPager2 viewPager2 = (ViewPager2) sequenceActionBinding.primaryText;
        viewPager2.setAdapter(privacyPolicyPagerAdapter);
        SequenceActionBinding sequenceActionBinding2 = this.binding;
        if (sequenceActionBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Every page selection becomes a SetSelectedPage action, which the view model also records
        // as an analytics event.
        ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public final void onPageSelected(int position) {
                ((PrivacyPolicyViewModel) MapsPrivacyPolicyViewPagerFragment.this.viewModel$delegate.getValue()).handleViewAction(new ViewAction.SetSelectedPage(position));
            }
        };
        // Registers the callback with the pager's callback list.
        ((ViewPager2) sequenceActionBinding2.primaryText).registerOnPageChangeCallback(pageChangeCallback);
        // The bottom bar gets two PageNavigationListener instances bound to this fragment, told
        // apart only by their integer argument.
        SequenceActionBinding sequenceActionBinding3 = this.binding;
        if (sequenceActionBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((BackNextBottomNavigationView) sequenceActionBinding3.secondaryText).setOnBackListener(new PageNavigationListener(this, 0));
        SequenceActionBinding sequenceActionBinding4 = this.binding;
        if (sequenceActionBinding4 != null) {
            ((BackNextBottomNavigationView) sequenceActionBinding4.secondaryText).setOnNextListener(new PageNavigationListener(this, 1));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflates with no parent and ignores container; the returned root is what the fragment
        // attaches.
        View inflate = inflater.inflate(R.layout.maps_privacy_policy_viewpager_fragment, null, false);
        // i10 always holds the ID currently being looked up, so when a child is missing, the
        // exception below names that ID's resource.
        int i10 = R.id.bottom_navigation;
        BackNextBottomNavigationView backNextBottomNavigationView = (BackNextBottomNavigationView) ViewBindings.findChildViewById(inflate, i10);
        if (backNextBottomNavigationView != null) {
            i10 = R.id.view_pager;
            ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(inflate, i10);
            if (viewPager2 != null) {
                ConstraintLayout root = (ConstraintLayout) inflate;
                this.binding = new SequenceActionBinding(root, backNextBottomNavigationView, viewPager2, 6);
                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                return root;
            }
        }
        // Reached only when bottom_navigation or view_pager is absent from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i10)));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The title is set on each start, so it is restored whenever the screen becomes visible
        // again.
        requireActivity().setTitle(getString(R.string.enable_google_maps));
        ViewModelLazy viewModelLazy = this.viewModel$delegate;
        PrivacyPolicyViewModel viewModel = (PrivacyPolicyViewModel) viewModelLazy.getValue();
        DataSourceProvider dataSourceProvider = this.schedulers;
        if (dataSourceProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("schedulers");
            throw null;
        }
        // Both subscriptions observe on the scheduler from getCache() with delayError false and
        // the default Flowable buffer size, so StateConsumer and NavigationEventHandler run on
        // that scheduler.
        io.reactivex.Scheduler scheduler = dataSourceProvider.getCache();
        int bufferSize = io.reactivex.Flowable.bufferSize();
        // Pushes each new view state into the pager and the bottom navigation.
        final class StateConsumer extends Lambda implements Function1 {
            public StateConsumer() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                // Each state replaces the adapter's whole page list and calls
                // notifyDataSetChanged, then hands bottomNavigationState to the bar.
                MapsPrivacyPolicyViewState viewState = (MapsPrivacyPolicyViewState) obj;
                MapsPrivacyPolicyViewPagerFragment fragment = MapsPrivacyPolicyViewPagerFragment.this;
                PrivacyPolicyPagerAdapter adapter = fragment.viewPagerAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewPagerAdapter");
                    throw null;
                }
                List<PrivacyPolicyPage> pages = viewState.pages;
                Intrinsics.checkNotNullParameter(pages, "pages");
                adapter.pages = pages;
                adapter.notifyDataSetChanged();
                SequenceActionBinding sequenceActionBinding = fragment.binding;
                if (sequenceActionBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((BackNextBottomNavigationView) sequenceActionBinding.secondaryText).setState(viewState.bottomNavigationState);
                return Unit.INSTANCE;
            }
        }
        // state derives from a BehaviorProcessor, so this subscription receives the current page's
        // state right away and the pager is filled without waiting for a selection.
        io.reactivex.disposables.Disposable subscribeWith = ObservableExtensionsKt.subscribeWith(viewModel.state.observeOn(scheduler, false, bufferSize), new StateConsumer());
        io.reactivex.disposables.CompositeDisposable compositeDisposable = this.disposables;
        // State and events both go into the same composite so that one clear() call in onStop stops
        // both.
        RxUtils.addDisposable(compositeDisposable, subscribeWith);
        // The NavController and CustomTabsLauncher are captured once per onStart and stay in the
        // event handler until the next onStop clears the subscription.
        androidx.navigation.NavController findNavController = AppUtils.findNavController(this);
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
        CustomTabsLauncher launcher = new CustomTabsLauncher(requireActivity);
        PrivacyPolicyViewModel viewModel2 = (PrivacyPolicyViewModel) viewModelLazy.getValue();
        DataSourceProvider dataSourceProvider2 = this.schedulers;
        if (dataSourceProvider2 != null) {
            io.reactivex.Scheduler scheduler2 = dataSourceProvider2.getCache();
            // events is a PublishProcessor with no replay, so events emitted while the fragment is
            // stopped never reach this handler.
            RxUtils.addDisposable(compositeDisposable, ObservableExtensionsKt.subscribeWith(viewModel2.events.observeOn(scheduler2, false, bufferSize), new NavigationEventHandler(findNavController, this, launcher)));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("schedulers");
            throw null;
        }
    }

    @Override
    public final void onStop() {
        // clear() disposes both subscriptions but leaves the composite usable, which the next
        // onStart needs; dispose() would make every later addition be disposed at once.
        this.disposables.clear();
        super.onStop();
    }

}
