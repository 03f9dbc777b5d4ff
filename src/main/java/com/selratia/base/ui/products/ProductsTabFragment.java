/*
 * Hosts the products tab. onAttach builds a per-tab dependency component around the deal id from
 * the arguments. onActivityCreated adds the product list and the summary as child fragments, in an
 * order set by the SBG flag, while an empty-state view covers the content. onStart watches the
 * product templates. Children reach the component through productsComponent, so it must exist
 * before they are created.
 */
package com.selratia.base.ui.products;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.selratia.base.ActivityComponentImpl;
import com.selratia.base.ApplicationComponentImpl;
import com.selratia.base.BaseApplication;
import com.selratia.base.ProductsTabComponentImpl;
import com.selratia.base.R;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.BaseActivity;
import com.selratia.base.ui.products.dagger.ProductsTabModule;
import com.selratia.base.ui.products.model.DealIdProvider;
import com.selratia.base.ui.products.model.ProductTemplatesProvider;
import com.selratia.base.util.IntentFragment;

import injection.ActivityComponent;
import app.ui.main.LongRunningOperationToolbar;
import app.features.BooleanMetadataStorer;
import app.agenda.Builders;

public class ProductsTabFragment extends IntentFragment {
    public BooleanMetadataStorer accountFeatures;
    public View scrollView;
    public LongRunningOperationToolbar emptyState;
    public boolean isSbgAccount;
    /**
     * Built in onAttach and read by ProductsSummaryFragment.onCreate through getParentFragment.
     */
    public ProductsTabComponentImpl productsComponent;
    public ProductTemplatesProvider productsFetcher;
    public final rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    /**
     * Children receive this fragment's own arguments, so they read the same deal URI;
     * Fragment.instantiate creates them by class name through their no-argument constructor.
     */
    public final Fragment instantiateFragment(Class<? extends Fragment> cls) {
        return Fragment.instantiate(getActivity(), cls.getName(), getArguments());
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // The scroll view starts hidden behind the loading state on every creation, restored or
        // not.
        this.emptyState.setLoading(true);
        this.scrollView.setVisibility(View.GONE);
        this.emptyState.setContainerVisibility(View.VISIBLE);
        // After a restore the child FragmentManager has already re-added both children, so adding
        // them again would duplicate them.
        if (bundle != null) {
            return;
        }
        FragmentManager childFragmentManager = getChildFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = Builders.beginTransaction(childFragmentManager, childFragmentManager);
        // SBG accounts show the summary in the list slot and the list below it.
        if (!this.isSbgAccount) {
            transaction.replace(R.id.products_list_fragment_container, instantiateFragment(DealProductsListFragment.class), null);
            transaction.replace(R.id.products_summary_fragment_container, instantiateFragment(ProductsSummaryFragment.class), null);
            transaction.commit();
        } else {
            transaction.replace(R.id.products_list_fragment_container, instantiateFragment(ProductsSummaryFragment.class), null);
            transaction.replace(R.id.products_summary_fragment_container, instantiateFragment(DealProductsListFragment.class), null);
            transaction.commit();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The deal id is parsed from the argument URI and wrapped in the DealIdProvider that the
        // summary's loaders receive through the component.
        long dealId = ProviderContract.BookingInsertUri.getId(BaseActivity.argumentsToIntent(getArguments()).getData());
        ActivityComponent activityComponent = BaseApplication.activityComponent(getActivity());
        DealIdProvider dealIdProvider = new DealIdProvider(dealId);
        ProductsTabModule productsTabModule = new ProductsTabModule(this, dealIdProvider);
        ActivityComponentImpl activityComponentImpl = (ActivityComponentImpl) activityComponent;
        ActivityComponentImpl self = activityComponentImpl.self;
        ApplicationComponentImpl appComponent = activityComponentImpl.appComponent;
        ProductsTabComponentImpl component = this.productsComponent = new ProductsTabComponentImpl(appComponent, self, productsTabModule);
        this.accountFeatures = appComponent.betaFlagsProvider.get();
        this.productsFetcher = component.productsFetcherProvider.get();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // accountFeatures is set in onAttach, which runs before onCreate, so it is ready here; the
        // flag has to be known before onActivityCreated chooses the container order.
        this.isSbgAccount = this.accountFeatures.isEnabled2(BooleanMetadataStorer.Feature2.SBG_ACCOUNT);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_products_tab, viewGroup, false);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pairs with register in onResume, so the empty-state view is registered only while the
        // fragment is resumed.
        this.emptyState.unregister();
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.emptyState.register();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Template updates are delivered on the main thread to a dispatcher bound to this
        // fragment; the subscription lives from onStart to onStop.
        this.subscriptions.add(this.productsFetcher.observeTemplates().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread(), rx.internal.util.RxRingBuffer.SIZE).subscribe(new com.selratia.base.ui.notes.details.DispatchingFunction(22, this)::callAction));
    }

    @Override
    public final void onStop() {
        super.onStop();
        // clear keeps the composite reusable for the next onStart.
        this.subscriptions.clear();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.scrollView = view.findViewById(R.id.scroll_view);
        this.emptyState = new LongRunningOperationToolbar(getActivity(), view, Integer.valueOf(R.drawable.ic_material_products_72), R.string.products_list_empty_state, 0);
    }
}
