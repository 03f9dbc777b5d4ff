/*
 * Lets the user pick from product templates and, when the arguments enable it, from a provider's
 * unscheduled products. onCreate builds a ProductPickerPresenter by hand through
 * ProductPickerModule, with this fragment acting as both the presenter's view and its screen
 * preferences. onViewCreated creates the adapter and the empty-state helper. onResume then
 * subscribes the product stream and the adapter's selection and click subjects, and onPause tears
 * those subscriptions down, so onViewCreated must run before onResume. The provider id comes from
 * the fragment's data.
 */
package com.selratia.base.ui.products;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ProductsAdapter;
import checks.Preconditions;
import com.selratia.base.BaseApplication;
import com.selratia.base.R;
import com.selratia.base.ActivityComponentImpl;
import com.selratia.base.ApplicationComponentImpl;
import com.selratia.base.api.model.Product;
import com.selratia.base.api.model.CatalogProduct;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.IntentFragment;
import com.selratia.base.util.LoaderObservable;
import com.selratia.base.util.kotlin.BaseParcelable;
import app.reactive.RxUtils;
import hashing.HashCodes;
import parcels.ParcelReader;
import kotlin.jvm.internal.Intrinsics;
import app.ui.main.LongRunningOperationToolbar;

import java.util.List;
import java.util.Objects;

public final class ProductPickerFragment extends IntentFragment implements ProductPickerView, ProductPickerScreenPreferences {

    /**
     * Parcelable value holding a local id, a name, an optional provider name and a selling price.
     * Equality covers all four fields, and the parcel order is long, name, provider name, then
     * Money.
     */
    public static final class UnassignedProductInfo implements BaseParcelable {
        public static final UnassignedProductInfoCompanion Companion = new UnassignedProductInfoCompanion();
        private final long localId;
        private final String name;
        private final String providerName;
        private final Money sellingPrice;
        public static final Parcelable.Creator<UnassignedProductInfo> CREATOR = new Parcelable.Creator<>() {
            public UnassignedProductInfo createFromParcel(Parcel source) {
                return new UnassignedProductInfo(source);
            }

            public UnassignedProductInfo[] newArray(int size) {
                return new UnassignedProductInfo[size];
            }
        };

        public UnassignedProductInfo(long localId, String name, String providerName, Money sellingPrice) {
            this.localId = localId;
            this.name = name;
            this.providerName = providerName;
            this.sellingPrice = sellingPrice;
        }

        private UnassignedProductInfo(Parcel parcel) {
            // Reads back in writeToParcel's order. A null name makes requireNonNull throw, while a
            // null provider name is accepted.
            this(parcel.readLong(), Objects.requireNonNull(parcel.readString()), parcel.readString(), (Money) ParcelReader.readParcelable(Money.class, parcel));
        }

        @Override // android.os.Parcelable
        public int describeContents() {
            return 0;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof UnassignedProductInfo)) {
                return false;
            }
            UnassignedProductInfo unassignedProductInfo = (UnassignedProductInfo) obj;
            if (this.localId != unassignedProductInfo.localId) {
                return false;
            }
            if (!Intrinsics.areEqual(this.name, unassignedProductInfo.name)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.providerName, unassignedProductInfo.providerName)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.sellingPrice, unassignedProductInfo.sellingPrice)) {
                return false;
            }
            return true;
        }

        public final long getLocalId() {
            return this.localId;
        }

        public final String getName() {
            return this.name;
        }

        public final String getProviderName() {
            return this.providerName;
        }

        public final Money getSellingPrice() {
            return this.sellingPrice;
        }

        public int hashCode() {
            // A null providerName contributes 0 to the hash. sellingPrice is dereferenced
            // directly, so hashing requires a non-null price.
            int hash = HashCodes.combine(Long.hashCode(this.localId) * 31, 31, this.name);
            String str = this.providerName;
            return this.sellingPrice.hashCode() + ((hash + (str == null ? 0 : str.hashCode())) * 31);
        }

        public String toString() {
            return "UnassignedProductInfo(localId=" + this.localId + ", name=" + this.name + ", providerName=" + this.providerName + ", sellingPrice=" + this.sellingPrice + ")";
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.localId);
            dest.writeString(this.name);
            dest.writeString(this.providerName);
            // The price is written as a nested Parcelable, and the parcel constructor reads it
            // back through ParcelReader with Money's class.
            dest.writeParcelable(this.sellingPrice, flags);
        }

        public static final class UnassignedProductInfoCompanion {
        }
    }

    /**
     * Created in onCreate; onResume reads its repository, view, preferences and subscriptions from
     * here.
     */
    public ProductPickerPresenter productPickerPresenter;

    /**
     * Created in onViewCreated. onResume and onPause register and unregister it, and
     * setFirstSyncInProgress drives its loading state.
     */
    public LongRunningOperationToolbar emptyHelperWithFirstSync;

    /**
     * Recreated in onViewCreated. Its selections and itemClicks subjects are the streams the
     * presenter subscribes to.
     */
    public ProductsAdapter productsAdapter;

    @Override
    public boolean isUnscheduledProductsEnabled() {
        final Bundle arguments = getArguments();
        // Missing arguments and a missing key both count as disabled.
        return arguments != null ? arguments.getBoolean("unscheduled_products_enabled_extra", false) : false;
    }

    @Override
    public long getProviderId() {
        return ProviderContract.Providers.getId(data);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Dependencies are built by hand here rather than injected. The module hands back this
        // fragment for both the view and the preferences roles.
        ActivityComponentImpl activityComponent = BaseApplication.activityComponent(getActivity());
        ProductPickerModule productPickerModule = new ProductPickerModule(this);
        ApplicationComponentImpl applicationComponent = activityComponent.appComponent;
        Context context = applicationComponent.getContext();
        // Both the repository's loaders and the fragment's LoaderManager come from this
        // observable.
        LoaderObservable loaderObservable = productPickerModule.provideLoaderObservables(applicationComponent.getContext());
        Preconditions.checkNotNull(loaderObservable);
        ProductsRepository productsRepository = productPickerModule.providesModel(new DatabaseProductSource(context, loaderObservable));
        Preconditions.checkNotNull(productsRepository);
        ProductPickerView view = productPickerModule.providesView();
        Preconditions.checkNotNull(view);
        ProductPickerScreenPreferences screenPreferences = productPickerModule.providesScreenPreferences();
        Preconditions.checkNotNull(screenPreferences);
        ProductPickerScreenPreferences resultScreenPreferences = productPickerModule.providesScreenPreferences();
        Preconditions.checkNotNull(resultScreenPreferences);
        // The result helper needs the hosting activity, so this throws if the fragment is not
        // attached when onCreate runs.
        ProductsSelectionCallbacks activityResultHelper = productPickerModule.providesActivityResultHelper(resultScreenPreferences);
        Preconditions.checkNotNull(activityResultHelper);
        productPickerPresenter = new ProductPickerPresenter(productsRepository, view, screenPreferences, activityResultHelper);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_product_picker, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // clear() unsubscribes every subscription but leaves the composite usable, so the next
        // onResume can add to it again.
        productPickerPresenter.subscriptions.clear();
        emptyHelperWithFirstSync.unregister();
    }

    @Override
    public void onResume() {
        super.onResume();
        ProductPickerView view = productPickerPresenter.unassignedProductSource;
        // The view is marked as loading before anything is subscribed, so the empty state shows
        // progress until the first result is rendered.
        view.setFirstSyncInProgress(true);
        ProductPickerScreenPreferences screenPreferences = productPickerPresenter.screenPreferences;
        boolean unscheduledProductsEnabled = screenPreferences.isUnscheduledProductsEnabled();
        ProductsRepository productsRepository = productPickerPresenter.templateSource;
        rx.Observable products;
        // Templates alone, or combined with the provider's unscheduled products when those are enabled
        if (unscheduledProductsEnabled) {
            rx.Observable templates = productsRepository.observeTemplates();
            rx.Observable unscheduledProducts = productsRepository.observeUnscheduledProducts(screenPreferences.getProviderId());
            ProductPickerDataFactory combiner = ProductPickerDataFactory.INSTANCE;
            // combineLatest emits only after both sources have produced a value, then again
            // whenever either source changes. Enabled with no unscheduled emission means nothing
            // is shown yet.
            products = rx.Observable.combineLatest(templates, unscheduledProducts, (productTemplates, unscheduled) -> combiner.invoke(productTemplates, unscheduled));
        } else {
            products = productsRepository.observeTemplates().map(productTemplates -> ProductPickerDataMapper.INSTANCE.invoke(productTemplates));
        }
        // Subscription to the sources is started on the Android main thread.
        rx.Observable productsOnMainThread = products.subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        ProductPickerRenderer displayProducts = new ProductPickerRenderer(productPickerPresenter);
        // Each result goes to a ProductPickerRenderer bound to the presenter, which decides what
        // the view receives.
        rx.Subscription productsSubscription = productsOnMainThread.subscribe(result -> displayProducts.invoke(result));
        rx.subscriptions.CompositeSubscription subscriptions = productPickerPresenter.subscriptions;
        RxUtils.addSubscription(subscriptions, productsSubscription);
        rx.Observable selections = view.observeSelection();
        // Selections and item clicks use the same handler class, built with 0 for selections and 1
        // for item clicks.
        ProductTemplateEventHandler onSelection = new ProductTemplateEventHandler(productPickerPresenter, 0);
        RxUtils.addSubscription(subscriptions, selections.subscribe(item -> onSelection.invoke(item)));
        rx.Observable itemClicks = view.observeItemClicks();
        ProductTemplateEventHandler onItemClick = new ProductTemplateEventHandler(productPickerPresenter, 1);
        RxUtils.addSubscription(subscriptions, itemClicks.subscribe(item -> onItemClick.invoke(item)));
        // Registered last, mirroring onPause, which unregisters it after clearing the
        // subscriptions.
        emptyHelperWithFirstSync.register();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireNonNull throws if the fragment has no context when the view is created.
        productsAdapter = new ProductsAdapter(Objects.requireNonNull(getContext()));
        final View recyclerListView = view.findViewById(R.id.recyclerList);
        final RecyclerView recyclerView = (RecyclerView) recyclerListView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(productsAdapter);
        emptyHelperWithFirstSync = new LongRunningOperationToolbar(getActivity(), view, null, R.string.empty_title_products, 0);
        // The observer gets the list, this fragment and the empty-state helper, so that changes in
        // the adapter's data can update the empty-state display.
        productsAdapter.registerAdapterDataObserver(new EmptyStateObserver(recyclerView, this, emptyHelperWithFirstSync, 0));
    }

    @Override
    public void setFirstSyncInProgress(boolean inProgress) {
        emptyHelperWithFirstSync.setLoading(inProgress);
    }

    @Override
    public void setProducts(List<? extends CatalogProduct> templates, List<? extends Product> unscheduledProducts) {
        // Both lists are replaced before notifyDataSetChanged, so one full refresh shows them
        // together.
        productsAdapter.templates = templates;
        productsAdapter.unscheduledProducts = unscheduledProducts;
        productsAdapter.notifyDataSetChanged();
    }

    @Override
    public rx.subjects.PublishSubject observeItemClicks() {
        // The subject belongs to the current adapter. Because onResume asks for it each time,
        // subscriptions follow the adapter that onViewCreated created.
        return productsAdapter.itemClicks;
    }

    @Override
    public rx.subjects.PublishSubject observeSelection() {
        return productsAdapter.selections;
    }
}
