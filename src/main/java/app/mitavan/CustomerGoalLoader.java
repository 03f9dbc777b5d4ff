/*
 * Produces the stream of goal states for one company. A feature-flag query decides first: when
 * disabled the stream is a single NO_FEATURE result, when enabled it merges the owner's name, the
 * cached goal and a goal fetched whenever connectivity changes into CustomerGoalResultData values.
 * Because each stage uses switchMap, a new flag or connectivity value drops the previous inner
 * stream rather than running alongside it.
 */
package app.mitavan;

import app.engage.SyncManager;
import app.reactive.RxUtils;
import app.telderen.fetchers.CursorMapper;
import rx.Observable;
import com.selratia.base.api.model.BookingFulfillment;
import com.selratia.base.api.model.BookingSchedule;
import com.selratia.base.api.model.Deal;
import com.selratia.base.api.model.Entity;
import com.selratia.base.api.model.Product;
import com.selratia.base.files.downloader.CommunicationType;
import com.selratia.base.ui.products.model.ProductFetcherDependencies;
import com.selratia.base.util.ConnectivityMonitor;
import java.util.Set;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import rx.internal.operators.OperatorDistinctUntilChanged;
import rx.internal.util.ScalarSynchronousObservable;
import kotlin.collections.SetsKt;

public final class CustomerGoalLoader implements MitaVanStateSource {
    /**
     * Fixed set of four entity classes, built once when the class loads.
     */
    public static final Set<Class<? extends Entity>> MODEL_CLASSES = SetsKt.setOf(
            new Class[]{Deal.class, BookingFulfillment.class, BookingSchedule.class, Product.class});
    public final ProductFetcherDependencies featureProductsModel;
    public final MitaVanRepository goalSource;
    public final MitaVanCacheSource goalStore;
    public final ProductFetcherDependencies productsModel;
    public final SyncManager userProvider;
    public final ConnectivityMonitor networkInfo;

    public CustomerGoalLoader(ProductFetcherDependencies productsModel, MitaVanRepository goalSource, MitaVanCacheSource goalStore, ConnectivityMonitor networkInfoProvider, SyncManager userProvider, ProductFetcherDependencies featureProductsModel) {
        Intrinsics.checkNotNullParameter(networkInfoProvider, "networkInfoProvider");
        this.productsModel = productsModel;
        this.goalSource = goalSource;
        this.goalStore = goalStore;
        this.networkInfo = networkInfoProvider;
        this.userProvider = userProvider;
        this.featureProductsModel = featureProductsModel;
    }

    @Override
    public final Observable<CustomerGoalResultData> loadMitaVanState(final CompanyInfo companyInfo) {
        ProductFetcherDependencies productsModel = this.productsModel;
        FeatureEnabledQuery featureEnabledQuery = new FeatureEnabledQuery(productsModel);
        // Each list emitted by the feature query is reduced to a Boolean: a single-row result
        // gives that row's value, and anything else gives false.
        Observable featureEnabled = productsModel.loaderObservables.observeLoader(7, true, featureEnabledQuery).map(new LambdaAdapter(2, FirstElementMapper.BOOLEAN_FIRST));
        // Builds the goal state stream when the feature is enabled, otherwise a single NO_FEATURE result.
        final class StateLoader extends Lambda implements Function1 {
            public StateLoader() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                Observable state;
                Boolean enabled = (Boolean) obj;
                // A null flag throws here; the mapper upstream turns an empty or multi-row result
                // into false, not null.
                Intrinsics.checkNotNull(enabled);
                if (enabled.booleanValue()) {
                    CustomerGoalLoader customerGoalLoader = CustomerGoalLoader.this;
                    ProductFetcherDependencies featureModel = customerGoalLoader.featureProductsModel;
                    CompanyInfo info = companyInfo;
                    CommunicationType ownerNameQuery = new CommunicationType(info.ownerId, featureModel);
                    // The owner name resolves to the first string the query returns, or null when
                    // it returns none.
                    Observable ownerName = featureModel.loaderObservables.observeLoader(8, true, ownerNameQuery).map(new LambdaAdapter(3, FirstElementMapper.STRING_FIRST));
                    LoadingStatus loading;
                    // Both the cached and fetched streams start with a LOADING state so
                    // combineLatest can emit before either source has real data; the owner-name
                    // stream has no such start value, so nothing is emitted until its first query
                    // result arrives.
                    Observable cachedGoal = customerGoalLoader.goalStore.loadCachedMitaVan(info).startWith(new DataLoadingState(loading = LoadingStatus.LOADING, null));
                    Observable connection = RxUtils.toRxObservable(customerGoalLoader.networkInfo.state);
                    ConditionalFetchFunction conditionalFetchFunction = new ConditionalFetchFunction(customerGoalLoader, info);
                    // Every connectivity state goes through ConditionalFetchFunction; switchMap
                    // unsubscribes from the fetch started for the previous state when a new one
                    // arrives.
                    Observable fetchedGoal = connection.switchMap(new CursorMapper(29, conditionalFetchFunction)).startWith(new DataLoadingState(loading, null));
                    MitaVanCombiner combiner = new MitaVanCombiner(customerGoalLoader);
                    // MitaVanCombiner turns the latest triple into one result, and the distinct
                    // step then suppresses results equal to the last one, relying on
                    // CustomerGoalResultData.equals.
                    state = Observable.combineLatest(ownerName, cachedGoal, fetchedGoal, new LambdaAdapter(0, combiner)).lift(OperatorDistinctUntilChanged.instance());
                } else {
                    CustomerGoalResultData noFeature = new CustomerGoalResultData(LoadingStatus.NO_FEATURE, null);
                    state = ScalarSynchronousObservable.create(noFeature);
                }
                return state;
            }
        }
        StateLoader stateLoader = new StateLoader();
        return featureEnabled.switchMap(new CursorMapper(28, stateLoader));
    }
}
