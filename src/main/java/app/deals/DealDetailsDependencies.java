/*
 * Builds the data sources the deal details screen needs from its activity and a metadata storer.
 * The account-enabled source reads through a LoaderObservable over the activity's loader manager,
 * and the products-enabled source is backed by a new FeatureObserver.
 */
package app.deals;

import kotlin.jvm.internal.Intrinsics;
import app.reactive.FeatureObserver;
import app.shared.AccountEnabledSourceImpl;
import app.shared.BookingsAccountPreferencesLoaderIdProvider;
import app.shared.ProductsEnabledSourceImpl;
import com.selratia.base.ui.deals.DealDetailsActivity;
import com.selratia.base.util.LoaderObservable;
import androidx.loader.app.LoaderManager;
import app.features.BooleanMetadataStorer;

public final class DealDetailsDependencies {

    public final AccountEnabledSourceImpl accountEnabledSource;

    public final ProductsEnabledSourceImpl productsEnabledSource;

    public final BooleanMetadataStorer booleanMetadataStorer;

    public DealDetailsDependencies(DealDetailsActivity dealDetailsActivity, BooleanMetadataStorer booleanMetadataStorer) {
        Intrinsics.checkNotNullParameter(dealDetailsActivity, "activity");
        Intrinsics.checkNotNullParameter(booleanMetadataStorer, "booleanMetadataStorer");
        this.booleanMetadataStorer = booleanMetadataStorer;
        // The loader manager must be non-null; otherwise the check throws and names the getter.
        LoaderManager supportLoaderManager = dealDetailsActivity.getSupportLoaderManager();
        Intrinsics.checkNotNullExpressionValue(supportLoaderManager, "getSupportLoaderManager(...)");
        // The same storer kept on this object is also handed to the account source, and the loader
        // id comes from the provider built with 4.
        this.accountEnabledSource = new AccountEnabledSourceImpl(dealDetailsActivity, booleanMetadataStorer, new LoaderObservable(dealDetailsActivity, supportLoaderManager), new BookingsAccountPreferencesLoaderIdProvider(4));
        this.productsEnabledSource = new ProductsEnabledSourceImpl(new FeatureObserver());
    }
}
