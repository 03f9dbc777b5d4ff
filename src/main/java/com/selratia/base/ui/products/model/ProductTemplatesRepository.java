/*
 * Exposes the deal's product templates as a lazily built, shared Observable list. On the first
 * observeTemplates call, the lazy supplier observes a ProductTemplatesLoader and switches each
 * loaded result through a dispatcher bound to this repository. It then shares that stream and
 * drops consecutive equal lists. Later calls return the same Observable instance, so all
 * subscribers reuse one upstream load. ProductPricesInfo is a row model that pairs an embedded
 * price with its product's local id.
 */
package com.selratia.base.ui.products.model;

import org.chalup.microorm.annotations.Column;
import org.chalup.microorm.annotations.Embedded;
import com.selratia.base.api.model.Product;
import com.selratia.base.api.model.ProductPrice;
import com.selratia.base.util.LoaderObservable;
import app.agenda2.LambdaDispatcher;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import rx.Observable;
import app.reactive.ObservableExtensionsKt;

import java.util.List;

public final class ProductTemplatesRepository implements ProductTemplatesProvider {
    public final DealIdProvider dealIdProvider;
    public final ProductsFetcherIdProvider fetcherIds;
    /**
     * Kotlin's lazy without a mode argument is synchronized, so concurrent first calls still build
     * the stream only once.
     */
    public final Lazy templates;
    public final LoaderObservable templateLoader;

    public ProductTemplatesRepository(LoaderObservable loaderObservable, ProductsFetcherIdProvider productsFetcherIdProvider, DealIdProvider dealIdProvider) {
        this.templateLoader = loaderObservable;
        this.fetcherIds = productsFetcherIdProvider;
        this.dealIdProvider = dealIdProvider;
        // Builds the templates observable on first request.
        final class TemplatesSupplier extends Lambda implements Function0 {
            public TemplatesSupplier() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ProductTemplatesRepository repository = ProductTemplatesRepository.this;
                ProductsFetcherIdProvider fetcherIds = repository.fetcherIds;
                ProductTemplatesLoader templatesLoader = new ProductTemplatesLoader(repository);
                // The loader is built with this repository, so it reads the deal id from
                // dealIdProvider whenever it loads.
                Observable observable = repository.templateLoader.observeLoader(1, true, templatesLoader);
                // Loads the templates' products and groups their deal ids by product.
                LambdaDispatcher productDeals = new LambdaDispatcher(29, repository);
                // switchMap drops work for an older load when a newer one arrives. The
                // distinct-until-changed step is applied after share, so each subscriber keeps its
                // own comparison state over the one shared upstream.
                return ObservableExtensionsKt.share(observable.switchMap(new LambdaAdapter(productDeals, 16))).lift(rx.internal.operators.OperatorDistinctUntilChanged.instance());
            }
        }
        this.templates = LazyKt.lazy(new TemplatesSupplier());
    }

    @Override
    public final Observable<List<Product>> observeTemplates() {
        // The first call triggers the lazy build; later calls return the cached instance.
        return (Observable) this.templates.getValue();
    }

    public static final class ProductPricesInfo {
        @Column("product_local_id")
        private final long productLocalId;

        /**
         * The price's fields are mapped from the same row as the product id, not from a separate
         * table.
         */
        @Embedded
        private final ProductPrice price;

        public ProductPricesInfo(ProductPrice productPrice, long j10) {
            this.price = productPrice;
            this.productLocalId = j10;
        }

        public final long getProductLocalId() {
            return this.productLocalId;
        }

        public final ProductPrice getPrice() {
            return this.price;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ProductPricesInfo)) {
                return false;
            }
            ProductPricesInfo productPricesInfo = (ProductPricesInfo) obj;
            if (!Intrinsics.areEqual(this.price, productPricesInfo.price)) {
                return false;
            }
            // Two instances are equal only when both the price and the product id match.
            return this.productLocalId == productPricesInfo.productLocalId;
        }

        @Override
        public final int hashCode() {
            // Computes price * 31 + id hash. Example: a price hash of 7 and id 5 give 7 * 31 + 5 =
            // 222. The price must be non-null.
            return Long.hashCode(this.productLocalId) + (this.price.hashCode() * 31);
        }

        @Override
        public final String toString() {
            return "ProductPricesInfo(price=" + this.price + ", productLocalId=" + this.productLocalId + ')';
        }
    }
}
