/*
 * Builds reactive streams of deal entities from a content provider and re-queries whenever the
 * watched URIs change. loadEntities decides whether another user's direct permissions must be
 * fetched first, then hands off to buildEntitiesQuery. That method assembles the final query URI
 * and observes it together with the task and availability tables. observeEntities sits on top: it
 * merges several trigger streams, drops repeats, and switches to a fresh loadEntities stream
 * through EntitiesLoadFunction each time the trigger changes.
 */
package app.deals;

import kotlin.Unit;
import android.content.ContentResolver;
import android.net.Uri;

import ma.DealCallbacks;
import app.permissions.DirectPermissionsApi;
import app.reactive.ContentChangeSource;
import app.reactive.DataSourceProvider;
import app.reactive.RxUtils;
import com.selratia.base.engage.EngageStepFunction;
import com.selratia.base.files.downloader.RemovalRequest;
import com.selratia.base.permissions.PermissionsHelper;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.Permissions;
import com.selratia.base.telderen.values.DirectPermissionsValue;
import com.selratia.base.ui.details.FilterPredicate;
import com.selratia.base.util.Optional;
import com.selratia.base.util.OptionalKt;
import com.selratia.base.util.QueryParam;

import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DealEntitiesRepository {

    public final DataSourceProvider schedulers;

    public final ContentChangeSource repository;

    public final ContentResolver contentResolver;

    public final org.chalup.microorm.MicroOrm dataProvider;

    public final DirectPermissionsApi directPermissionsResolver;

    public DealEntitiesRepository(ContentResolver contentResolver, DirectPermissionsApi directPermissionsResolver, org.chalup.microorm.MicroOrm dataProvider, ContentChangeSource repository, DataSourceProvider schedulers) {
        Intrinsics.checkNotNullParameter(directPermissionsResolver, "directPermissionsResolver");
        this.schedulers = schedulers;
        this.repository = repository;
        this.contentResolver = contentResolver;
        this.dataProvider = dataProvider;
        this.directPermissionsResolver = directPermissionsResolver;
    }

    public final io.reactivex.Flowable<DealEntitiesResult> loadEntities(DealsLoaderParams params) {
        PermissionsHelper.PermissionPack permissionPack = params.permissionPack;
        PermissionsHelper.RequestedPermission otherUserPermission = null;
        if (permissionPack != null) {
            otherUserPermission = permissionPack.getOtherUserPermission();
        }
        // With no permission pack, or a pack without another user's permission, no direct
        // permissions are needed, so the query is built at once with shouldFailOnError false.
        if (otherUserPermission == null) {
            return buildEntitiesQuery(params, null, false);
        }

        // Otherwise that user's direct permissions are fetched once and mapped by
        // DirectPermissionsMapper into an Optional map: fresh permissions on success, cached ones
        // on failure.
        io.reactivex.Single permissionsResult = this.directPermissionsResolver.fetchPermissions(otherUserPermission.getUserId());
        io.reactivex.internal.operators.single.SingleMap optionalPermissions = new io.reactivex.internal.operators.single.SingleMap<>(permissionsResult, new DealCallbacks(14, DirectPermissionsMapper.INSTANCE));

        final PermissionsHelper.RequestedPermission requestedPermission = otherUserPermission;
        class ValueMapper extends Lambda implements Function1 {
            public ValueMapper() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                Optional optional = (Optional) obj;
                Intrinsics.checkNotNullParameter(optional, "directPermissions");
                Map directPermission = (Map) OptionalKt.orNull(optional);
                DirectPermissionsValue directPermissionsValue = directPermission != null ? new DirectPermissionsValue(requestedPermission.getActions(), directPermission) : null;
                // When neither fresh nor cached permissions exist, the query is still built, with
                // a null direct-permission value, and shouldFailOnError becomes true; that flag is
                // passed on to the FilterPredicate at the end of buildEntitiesQuery.
                boolean shouldFailOnError = directPermissionsValue == null;
                return DealEntitiesRepository.this.buildEntitiesQuery(params, directPermissionsValue, shouldFailOnError);
            }
        }

        ValueMapper mapper = new ValueMapper();
        // flatMapPublisher turns the single permission lookup into the long-lived query Flowable,
        // so permissions are resolved once per loadEntities call and not on every content change.
        return new io.reactivex.internal.operators.single.SingleFlatMapPublisher<>(optionalPermissions, new DealCallbacks(15, mapper));
    }

    public final io.reactivex.Flowable observeEntities(
               Uri uri,
               PermissionsHelper.PermissionPack permissionPack,
               Set afterFilters,
               io.reactivex.Observable mainScheduler,
               io.reactivex.Observable internalScheduler,
               io.reactivex.Observable outgoingScheduler,
               io.reactivex.Observable debounceConfig,
               io.reactivex.Observable subscriberScheduler) {

        Intrinsics.checkNotNullParameter(uri, "uri");

        DataSourceProvider schedulers = this.schedulers;
        io.reactivex.internal.operators.observable.ObservableDebounceTimed repositoryTrigger = RxUtils.debounce(debounceConfig, schedulers.getPrimary());

        final RemovalRequest primaryUri = new RemovalRequest(uri, permissionPack, afterFilters, 11);
        io.reactivex.functions.Function mainSource = io.reactivex.internal.functions.Functions.toFunction(primaryUri);

        io.reactivex.Observable combinedTrigger = io.reactivex.Observable.combineLatest(mainSource, io.reactivex.Flowable.bufferSize(), internalScheduler, outgoingScheduler, repositoryTrigger,
                mainScheduler, subscriberScheduler);

        // Identical consecutive trigger values are dropped and work moves to the secondary
        // scheduler. Under backpressure only the latest value is kept, since older triggers would
        // be superseded anyway.
        io.reactivex.Flowable loadTrigger = new io.reactivex.internal.operators.observable.ObservableDistinctUntilChanged<>(combinedTrigger, io.reactivex.internal.functions.Functions.identity(), io.reactivex.internal.functions.ObjectHelper.equalsPredicate())
        .observeOn(schedulers.getSecondary())
        .toFlowable(io.reactivex.BackpressureStrategy.LATEST);

        EntitiesLoadFunction loadFunction = new EntitiesLoadFunction(this);

        // switchMap cancels the running load whenever a new trigger arrives, so only the stream
        // for the latest parameters keeps emitting.
        io.reactivex.Flowable result = loadTrigger.switchMap(new DealCallbacks(13, loadFunction));
        Intrinsics.checkNotNullExpressionValue(result, "switchMap(...)");
        return result;
    }

    public final io.reactivex.Flowable buildEntitiesQuery(DealsLoaderParams params, DirectPermissionsValue directPermissionsValue, boolean shouldFailOnError) {
        // extends the base uri with the optional query params and the permission filter
        Uri.Builder builder = params.baseUri.buildUpon();
        Intrinsics.checkNotNullExpressionValue(builder, "buildUpon(...)");

        // Each optional query parameter is appended only when present; an absent one leaves the
        // builder as it was.
        Uri.Builder filteringBuilder = null;
        QueryParam realQueryParam = params.filteringQueryParam;
        if (realQueryParam != null) {
            filteringBuilder = builder.appendQueryParameter(realQueryParam.name, realQueryParam.value);
        }
        if (filteringBuilder != null) {
            builder = filteringBuilder;
        }
        QueryParam queryParam2 = params.associationQueryParam;
        Uri.Builder associationBuilder = null;
        if (queryParam2 != null) {
            associationBuilder = builder.appendQueryParameter(queryParam2.name, queryParam2.value);
        }
        if (associationBuilder != null) {
            builder = associationBuilder;
        }

        // fetch_booking_schedules is always appended, as the text true or false. Example: a
        // filtering param f=1 with no association param gives a query ending in
        // ?f=1&fetch_booking_schedules=false before the permission filter is added.
        Uri.Builder appendQueryParameter = builder.appendQueryParameter("fetch_booking_schedules", String.valueOf(params.shouldFetchBookingSchedules));
        Intrinsics.checkNotNullExpressionValue(appendQueryParameter, "appendQueryParameter(...)");
        Uri build = appendQueryParameter.build();
        Intrinsics.checkNotNullExpressionValue(build, "build(...)");
        final Attribute attribute = new Attribute(Permissions.ATTRIBUTE, null, 2, null);
        // The permission filter is applied last, from the pack and the direct-permission value,
        // which is null here when none was fetched.
        final Uri uri = PermissionsHelper.withPermissionFilter(build, params.permissionPack, attribute, directPermissionsValue);

        Uri tasksUri = ProviderContract.TaskContract.CONTENT_URI;
        Intrinsics.checkNotNullExpressionValue(tasksUri, "CONTENT_URI");
        Uri schedulesUri = ProviderContract.AvailabilityContract.CONTENT_URI;
        Intrinsics.checkNotNullExpressionValue(schedulesUri, "CONTENT_URI");
        // Changes to tasks and to availability schedules also trigger a reload, not only changes
        // under the deal query URI.
        Uri[] uris = {uri, tasksUri, schedulesUri};

        // startWith emits one Unit up front, so the first query runs at once instead of waiting
        // for a change notification.
        io.reactivex.Flowable observation = this.repository.observeUris(uris, false).startWith(Unit.INSTANCE).observeOn(this.schedulers.getSecondary(), false, io.reactivex.Flowable.bufferSize());

        EngageStepFunction engageStepFunction = new EngageStepFunction(this, uri, params, 6);
        // Each notification is turned into a result through EngageStepFunction, which is built
        // with this repository, the final URI and the params; the result then passes through
        // FilterPredicate, which carries shouldFailOnError.
        io.reactivex.Flowable afterEngage = observation.map(new DealCallbacks(16, engageStepFunction));

        FilterPredicate filterPredicate = new FilterPredicate(2, shouldFailOnError);
        return afterEngage.map(new DealCallbacks(17, filterPredicate));
    }
}
