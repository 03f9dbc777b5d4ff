/*
 * Implements ProductRepository on top of the content provider. Writes (delete, link, create,
 * update) fill a ContentUpdate or insert builder with values plus a flag column and execute it
 * against the context held by contextProvider. Reads build RxJava observables from numbered
 * loaders and join them with combineLatest, so a combined value appears only after every source
 * has emitted once, then again whenever any source reloads.
 */
package com.selratia.base.ui.products.model;

import android.content.ContentValues;
import android.net.Uri;

import com.selratia.base.api.model.Deal;
import com.selratia.base.api.model.Product;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.ui.notes.details.DispatchingFunction;
import com.selratia.base.ui.products.CreatedProductInfo;
import com.selratia.base.util.CachedValues;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.LoaderObservable;

import contentops.ContentBuilderFactory;
import contentops.ContentValuesHelper;
import contentops.ContentInsertBuilder;
import contentops.ContentUpdate;
import app.dispatch2.DispatchLambda;
import kotlin.jvm.internal.Intrinsics;
import app.products.edit.ProductRepository;

public final class ProductDataSource implements ProductRepository {
    /**
     * Supplies the Android context every write executes against.
     */
    public final ProductsContextHolder contextProvider;
    public final ProductDealIdFetcher dealIdFetcher;
    public final ProductsDependencies detailsSource;
    public final ProductFetcher productFetcher;

    /**
     * All four collaborators are stored as given; each method reads only the ones it needs.
     */
    public ProductDataSource(ProductFetcher productFetcher, ProductsDependencies productsDependencies, ProductDealIdFetcher productDealIdFetcher, ProductsContextHolder contextProvider) {
        this.productFetcher = productFetcher;
        this.detailsSource = productsDependencies;
        this.dealIdFetcher = productDealIdFetcher;
        this.contextProvider = contextProvider;
    }

    @Override
    public final void deleteProduct(long productId) {
        ProductsContextHolder productsContextHolder = this.contextProvider;
        // Dereferences the holder so a null contextProvider fails here with NullPointerException
        // before any URI is built.
        productsContextHolder.getClass();
        Uri withId = ProviderContract.ProductContract.withId(productId);
        ContentUpdate builder = new ContentUpdate(withId);
        // The row is not removed; only deleted_flag is set to 1 on the product with this id.
        ContentValuesHelper.put(builder.values, 1, "deleted_flag");
        builder.execute(productsContextHolder.context);
    }

    @Override
    public final rx.Observable<Long> getProductCount(long j10) {
        ProductDealIdFetcher productDealIdFetcher = this.dealIdFetcher;
        // Loader 5 reruns ProductDealIdQuery for product j10; each result list is reduced to its
        // first deal id, and an empty list makes the stream error with DealNotFoundException.
        return productDealIdFetcher.loaderObservables.observeLoader(5, true, new ProductDealIdQuery(j10, productDealIdFetcher)).map(new LambdaAdapter(FirstDealIdExtractor.FIRST_DEAL_ID, 5));
    }

    @Override
    public final void linkProduct(long productLocalId, long bookingLocalId) {
        ProductsContextHolder productsContextHolder = this.contextProvider;
        productsContextHolder.getClass();
        Uri withLocalId = ProviderContract.ProductContract.withLocalId(productLocalId);
        ContentUpdate builder = new ContentUpdate(withLocalId);
        // Stores bookingLocalId in the booking_local_id column of the product addressed by its
        // local id, not by its server id.
        ContentValuesHelper.put(builder.values, Long.valueOf(bookingLocalId), "booking_local_id");
        builder.execute(productsContextHolder.context);
    }

    @Override
    public final rx.Observable<ProductFormState> observeProduct(long j10, long j11) {
        ProductsDependencies productsDependencies = this.detailsSource;
        ProductActionFetcher pipelineHolder = productsDependencies.priceTypeSource;
        DealCurrencyFetcherIdProvider pipelineState = pipelineHolder.currencyIdProvider;
        // Currency loader keyed by the id from currencyIdProvider; each result is mapped to its
        // first string by FirstStringMapper.
        rx.Observable w4 = pipelineHolder.loaderObservables.observeLoader(pipelineState.id, true, new ProductCurrencyByIdFetch(j11)).map(new DispatchingFunction(29, FirstStringMapper.INSTANCE));
        rx.Observable observeCurrentUser = CachedValues.currencyCode.observe();
        ProductsRequestContext productsRequestContext = productsDependencies.productStore;
        Uri forLocalId = ProviderContract.ProductTemplatesUri.forLocalId(j10);
        DispatchLambda templateLoader = new DispatchLambda(15, forLocalId, productsRequestContext);
        LoaderObservable loaderObservable = productsRequestContext.loaderObservable;
        // Pairs the first template row from loader 6 with the price rows from loader 7 for the
        // same template URI, merged by TemplateItemsSetter.
        rx.Observable templateItems = rx.Observable.combineLatest(loaderObservable.observeLoader(6, true, templateLoader).map(new LambdaAdapter(ProductValueMapper.FIRST_ITEM, 11)), loaderObservable.observeLoader(7, true, new ProductPricesLoader(forLocalId, productsRequestContext)), new LambdaAdapter(TemplateItemsSetter.INSTANCE, 12));
        // Emits a new ProductFormState from ProductDataBuilder whenever the currency, the cached
        // currency code or the template items change.
        return rx.Observable.combineLatest(w4, observeCurrentUser, templateItems, new LambdaAdapter(new ProductDataBuilder(productsDependencies), 4));
    }

    @Override
    public final rx.Observable<ProductFormState> observeProductById(long productId) {
        ProductFetcher productFetcher = this.productFetcher;
        Uri contentUri = ProviderContract.ProductContract.withId(productId);
        ProductFetcherDependencies productFetcherDependencies = productFetcher.dependencies;
        rx.Observable observeCurrentUser = CachedValues.currencyCode.observe();
        // Combines the cached currency code with the results of loaders 3 and 4; first() keeps
        // only the first combined value, so later reloads of these three sources are ignored.
        rx.Observable r10 = rx.Observable.combineLatest(observeCurrentUser, productFetcherDependencies.loaderObservables.observeLoader(3, true, new ProductCostCurrencyFetch(productId, productFetcherDependencies)).map(new DispatchingFunction(27, ProductValueMapper.FIRST_STRING)), productFetcherDependencies.loaderObservables.observeLoader(4, true, new ProductCurrencyFetch(productFetcherDependencies)), new DispatchingFunction(28, PricesCombiner.INSTANCE)).first();
        ProductFetchFunction productFetchFunction = new ProductFetchFunction(contentUri, productFetcher);
        LoaderObservable loaderObservable = productFetcher.loaderObservables;
        // Price rows from loader 2 are moved onto the computation scheduler, checked by
        // NonEmptyPricesCheck and mapped, the product from loader 1 is checked by
        // ProductNotFoundCheck, and consecutive equal results are dropped.
        return rx.Observable.combineLatest(r10, loaderObservable.observeLoader(2, true, productFetchFunction).observeOn(rx.schedulers.Schedulers.computation(), rx.internal.util.RxRingBuffer.SIZE).map(new LambdaAdapter(NonEmptyPricesCheck.INSTANCE, 6)).map(new LambdaAdapter(ProductValueMapper.PRICES_MAP, 7)), loaderObservable.observeLoader(1, true, new EngageProductFetch(contentUri, productFetcher)).map(new LambdaAdapter(ProductNotFoundCheck.INSTANCE, 8)), new LambdaAdapter(ProductWithPricesCombiner.INSTANCE, 9)).lift(rx.internal.operators.OperatorDistinctUntilChanged.instance());
    }

    @Override
    public final void onProductCreated(CreatedProductInfo createdProductInfo, long dealId) {
        ProductsContextHolder productsContextHolder = this.contextProvider;
        Uri dealsUri = ProviderContract.BookingInsertUri.CONTENT_URI;
        // The insert URI is built as a product child under the deal with id dealId.
        ContentInsertBuilder insertBuilder = ContentBuilderFactory.insertFor(ProviderTables.modelRegistry.builderFor(Deal.class).withId(dealId).appendPath(ProviderContract.tableOf(Product.class)).build());
        // Every column the ORM adapter produces for the created product is copied into the insert.
        ContentValues contentValues = ModelRegistry.adapters.toContentValues(createdProductInfo);
        ContentValues insertValues = insertBuilder.values;
        insertValues.putAll(contentValues);
        // Put after putAll so created_flag is 1 even if the adapter's values carry that key, since
        // ContentValues.put overwrites.
        ContentValuesHelper.put(insertValues, 1, "created_flag");
        // Unlike the other writes, this one executes against the ContentResolver taken from the
        // context.
        insertBuilder.execute(productsContextHolder.context.getContentResolver());
    }

    @Override
    public final void updateProduct(long productId, EditedProduct editedProduct) {
        Intrinsics.checkNotNullParameter(editedProduct, "editedProduct");
        ProductsContextHolder productsContextHolder = this.contextProvider;
        productsContextHolder.getClass();
        Uri withId = ProviderContract.ProductContract.withId(productId);
        ContentUpdate builder = new ContentUpdate(withId);
        // Only variation, selling price, currency and quantity are copied, so these are the only
        // product columns the update can change.
        ProductsContextHolder.Product editedProductValues = new ProductsContextHolder.Product(editedProduct.getVariation(), editedProduct.getSellingPrice(), editedProduct.getCurrency(), editedProduct.getQuantity());
        ContentValues contentValues = ModelRegistry.adapters.toContentValues(editedProductValues);
        Intrinsics.checkNotNullExpressionValue(contentValues, "toContentValues(...)");
        builder.values.putAll(contentValues);
        // Set after putAll so modified_flag ends up as 1 regardless of what the adapter produced.
        ContentValuesHelper.put(builder.values, 1, "modified_flag");
        builder.execute(productsContextHolder.context);
    }
}
