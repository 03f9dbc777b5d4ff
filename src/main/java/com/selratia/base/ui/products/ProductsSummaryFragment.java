/*
 * Shows the deal's product subtotal, discount and total, and writes discount or scope changes back
 * to the content provider. onCreate pulls dependencies from the parent tab's component and builds
 * three loaders for deal value, discount and exchange rates. onStart combines their streams with
 * the product templates and hands each combined result, and separately the deal's permission set,
 * to DiscountSummaryAction on the main thread; onStop drops both subscriptions. The SBG flag read
 * in onCreate decides the layout in onCreateView and the branch taken when rendering. Results from
 * the discount and scope screens arrive in onActivityResult and are saved as content updates.
 */
package com.selratia.base.ui.products;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selratia.base.ApplicationComponentImpl;
import com.selratia.base.CachedFetcher;
import com.selratia.base.ProductsTabComponentImpl;
import com.selratia.base.R;
import com.selratia.base.api.model.Product;
import com.selratia.base.api.model.ProductsOrder;
import com.selratia.base.permissions.PermissionsCache;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.BaseActivity;
import com.selratia.base.ui.products.dagger.ProductsTabModule;
import com.selratia.base.ui.products.model.DealProductsModel;
import com.selratia.base.ui.products.model.DealValueFetcherIdProvider;
import com.selratia.base.ui.products.model.DealMoneyMapper;
import com.selratia.base.ui.products.model.DealInfoLoader;
import com.selratia.base.ui.products.model.DiscountFetcherIdProvider;
import com.selratia.base.ui.products.model.ExchangeRatesFetcherIdProvider;
import com.selratia.base.ui.products.model.UnfilteredEntityLoader;
import com.selratia.base.ui.products.model.LambdaAdapter;
import com.selratia.base.ui.products.model.ProductDiscountLoader;
import com.selratia.base.ui.products.model.ProductTemplatesProvider;
import com.selratia.base.ui.products.model.ProductValueMapper;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.IntentFragment;
import com.selratia.base.util.LoaderObservable;
import com.selratia.base.util.UriQueryUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import com.google.common.base.MoreObjects;
import contentops.ContentUpdate;
import contentops.ContentBuilderFactory;
import contentops.ContentUpdate;
import contentops.ContentValuesHelper;
import app.injection.SingletonProviders;
import app.features.BooleanMetadataStorer;
import helpers.StaticUtils;
import filtering.header.ClickDispatcher;
import rx.internal.operators.OperatorDistinctUntilChanged;

public class ProductsSummaryFragment extends IntentFragment {
    public BooleanMetadataStorer accountFeatures;
    public PermissionsCache actionsLoader;
    public CachedFetcher discountLoader;
    public ExchangeRatesLoader exchangeRatesLoader;
    public boolean isSbgAccount;
    public View listBottomDivider;
    public DealProductsModel dealValueLoader;
    public TextView discountValue;
    public View discountRow;
    public Uri dealUri;
    public ProductTemplatesProvider productsFetcher;
    public TextView subtotalValue;
    public final rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    public View setDealValueButton;
    public TextView totalValue;

    /**
     * Its single field carries the discount column annotation, so the ORM adapters turn an
     * instance into ContentValues holding just that column.
     */
    public static class DiscountPayload {
        @org.chalup.microorm.annotations.Column("discount")
        final BigDecimal discount;

        public DiscountPayload(BigDecimal discount) {
            this.discount = discount;
        }
    }

    /**
     * The combined value that DiscountSummaryAction casts and reads: products, the deal money, the
     * discount percentage and the exchange-rate map.
     */
    public static final class SummaryData {
        public List<Product> products;
        public Money money;
        public BigDecimal discount;
        public ProductPrices exchangeRates;

        public SummaryData() {
            throw null;
        }

        public SummaryData(int ignored) {
        }
    }

    // Request 0 returns a new discount, request 1 a new deal scope.
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Any request code other than 0 or 1 goes to the superclass; both handled codes ignore
        // results that are not RESULT_OK, so a cancelled screen changes nothing.
        if (requestCode != 0) {
            if (requestCode != 1) {
                super.onActivityResult(requestCode, resultCode, intent);
                return;
            } else {
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                // A missing scope extra becomes zero. The scope is stored as a fixed-point long
                // with six decimals: 1.5 becomes 1.500000, and its unscaled value 1500000 is
                // written; rounding is half-up, so 0.0000005 becomes 0.000001.
                BigDecimal scope = MoreObjects.firstNonNull((BigDecimal) intent.getSerializableExtra("NEW_DEAL_SCOPE"), BigDecimal.ZERO);
                Uri data = intent.getData();
                ContentUpdate contentUpdateBuilder = new ContentUpdate(data);
                ContentValuesHelper.put(contentUpdateBuilder.values, scope.setScale(6, RoundingMode.HALF_UP).unscaledValue().longValue(), "scope");
                ContentValuesHelper.put(contentUpdateBuilder.values, 1, "modified_flag");
                contentUpdateBuilder.apply(getActivity());
                return;
            }
        }
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        BigDecimal discount = (BigDecimal) intent.getSerializableExtra("DISCOUNT");
        // The discount row is rebound right away with the returned discount, before the provider
        // update flows back through the summary stream.
        this.discountRow.setOnClickListener(new ClickDispatcher(7, this, discount));
        // The deal id is parsed from the argument URI, rebuilt into the deal's own URI, and passed
        // with the ProductsOrder model to build the update target.
        Uri uri = ProviderContract.BookingInsertUri.buildUri(ProviderContract.BookingInsertUri.getId(BaseActivity.argumentsToIntent(getArguments()).getData()));
        Uri productsUri = ProviderContract.ProductsTable.URI;
        ContentUpdate contentBuilder = ContentBuilderFactory.update(ProviderContract.forModel(uri, ProductsOrder.class));
        // Only the discount column from the ORM mapping is copied in, plus modified_flag, so the
        // update carries no other columns.
        ContentValues discountValues = ModelRegistry.adapters.toContentValues(new DiscountPayload(discount));
        ContentValues contentValues = contentBuilder.values;
        contentValues.putAll(discountValues);
        ContentValuesHelper.put(contentValues, 1, "modified_flag");
        contentBuilder.apply(getActivity());
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The cast requires the parent to be a ProductsTabFragment whose productsComponent was
        // built in its onAttach; the tab adds this fragment as a child only after it is attached.
        ProductsTabComponentImpl component = ((ProductsTabFragment) getParentFragment()).productsComponent;
        ApplicationComponentImpl appComponent = component.appComponent;
        this.actionsLoader = SingletonProviders.providePermissionsCache(appComponent.singletonModule);
        this.accountFeatures = appComponent.betaFlagsProvider.get();
        this.productsFetcher = component.productsFetcherProvider.get();
        // Each of the three loaders gets its own LoaderObservable from the component rather than
        // sharing one.
        LoaderObservable loaderObservable = component.createLoaderObservable();
        ProductsTabModule productsTabModule = component.module;
        DealValueFetcherIdProvider providesDealValueFetcherIdProvider = productsTabModule.providesDealValueFetcherIdProvider();
        checks.Preconditions.checkProvided(providesDealValueFetcherIdProvider);
        this.dealValueLoader = new DealProductsModel(loaderObservable, providesDealValueFetcherIdProvider, component.dealIdProvider.get());
        LoaderObservable discountLoaderObservable = component.createLoaderObservable();
        DiscountFetcherIdProvider providesDiscountFetcherIdProvider = productsTabModule.providesDiscountFetcherIdProvider();
        checks.Preconditions.checkProvided(providesDiscountFetcherIdProvider);
        this.discountLoader = new CachedFetcher(discountLoaderObservable, providesDiscountFetcherIdProvider, component.dealIdProvider.get());
        LoaderObservable ratesLoaderObservable = component.createLoaderObservable();
        ExchangeRatesFetcherIdProvider providesExchangeRatesFetcherIdProvider = productsTabModule.providesExchangeRatesFetcherIdProvider();
        checks.Preconditions.checkProvided(providesExchangeRatesFetcherIdProvider);
        this.exchangeRatesLoader = new ExchangeRatesLoader(ratesLoaderObservable, providesExchangeRatesFetcherIdProvider);
        // Read here so that onCreateView, which runs after onCreate, can already choose the
        // layout.
        this.isSbgAccount = this.accountFeatures.isEnabled2(BooleanMetadataStorer.Feature2.SBG_ACCOUNT);
        this.dealUri = BaseActivity.argumentsToIntent(getArguments()).getData();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_products_summary, viewGroup, false);
        TextView textView = (TextView) StaticUtils.findChildView(view, R.id.total, R.id.label);
        textView.setText(R.string.products_total_label);
        // The SBG layout keeps only the total row: subtotal, discount and header are hidden and
        // the background turns white, matching the render branch that writes only totalValue.
        if (this.isSbgAccount) {
            view.findViewById(R.id.subtotal).setVisibility(View.GONE);
            view.findViewById(R.id.discount).setVisibility(View.GONE);
            view.findViewById(R.id.products_summary_header).setVisibility(View.GONE);
            view.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.white));
        } else {
            ((TextView) StaticUtils.findChildView(view, R.id.subtotal, R.id.label)).setText(R.string.products_subtotal_label);
            ((TextView) StaticUtils.findChildView(view, R.id.discount, R.id.label)).setText(R.string.products_discount_label);
        }
        return view;
    }

    @Override
    public final void onStart() {
        super.onStart();
        rx.Observable templates = this.productsFetcher.observeTemplates();
        DealProductsModel dealProductsModel = this.dealValueLoader;
        DealInfoLoader dealValueQuery = new DealInfoLoader(dealProductsModel);
        // The deal value is mapped to money and passed through distinctUntilChanged, as are the
        // discount and rate streams, so an unchanged reload does not recompute the summary.
        rx.Observable dealValues = dealProductsModel.loaderObservable.observeLoader(0, true, dealValueQuery).map(new LambdaAdapter(DealMoneyMapper.INSTANCE, 0));
        OperatorDistinctUntilChanged latestOperator = OperatorDistinctUntilChanged.instance();
        rx.Observable observableMap = dealValues.lift(latestOperator);
        CachedFetcher cachedFetcher = this.discountLoader;
        ProductDiscountLoader productDiscountLoader = new ProductDiscountLoader(cachedFetcher);
        rx.Observable observableV = ((LoaderObservable) cachedFetcher.arg).observeLoader(3, true, productDiscountLoader).map(new LambdaAdapter(ProductValueMapper.DECIMAL_OR_ZERO, 1)).lift(latestOperator);
        ExchangeRatesLoader ratesLoader = this.exchangeRatesLoader;
        // combineLatest emits nothing until each of the four sources has produced a value, then
        // emits again on each change of any of them with the latest of the others. Results are
        // observed on the main thread because the action touches views.
        rx.Subscription summarySubscription = rx.Observable.combineLatest(templates, observableMap, observableV, ((LoaderObservable) ratesLoader.loaderObservable).observeLoader(4, true, UnfilteredEntityLoader.INSTANCE).map(new LambdaAdapter(ProductValueMapper.TO_MAP, 2)).map(new LambdaAdapter(ProductValueMapper.WRAP_MAP, 3)).lift(latestOperator), new com.selratia.base.ui.emails.MappingFunction(17)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread(), rx.internal.util.RxRingBuffer.SIZE).subscribe(new DiscountSummaryAction(this, 0));
        rx.subscriptions.CompositeSubscription subscriptions = this.subscriptions;
        subscriptions.add(summarySubscription);
        // Permissions are looked up on the deal URI with its last path segment removed, and they
        // feed the action's permission branch.
        Uri uri = UriQueryUtils.dropLastPathSegment(this.dealUri);
        subscriptions.add(PermissionsCache.createActionsObservable(uri).subscribe(new DiscountSummaryAction(this, 1)));
    }

    @Override
    public final void onStop() {
        super.onStop();
        // clear unsubscribes both subscriptions but leaves the composite usable, so the next
        // onStart can add new ones.
        this.subscriptions.clear();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // DiscountSummaryAction reads all of these views; they are bound in both layouts,
        // including the rows hidden for SBG accounts.
        this.discountRow = view.findViewById(R.id.discount);
        this.discountValue = (TextView) StaticUtils.findChildView(view, R.id.discount, R.id.value);
        this.subtotalValue = (TextView) StaticUtils.findChildView(view, R.id.subtotal, R.id.value);
        this.totalValue = (TextView) StaticUtils.findChildView(view, R.id.total, R.id.value);
        this.setDealValueButton = view.findViewById(R.id.set_deal_value);
        this.listBottomDivider = view.findViewById(R.id.list_bottom_divider);
    }
}
