/*
 * Supplies the mini map with the selected item and the actions it offers. Selections come from the
 * SelectionSource's subject, shared and stripped of consecutive repeats, and this stream is built
 * once, lazily, on the first call to either observe method. observeMarkers derives two Boolean
 * streams from it: one from the entity kind, settings and update permission, and one from the
 * coordinates checked against LocationCallbacks. ActionsCombiner merges their latest values into a
 * set of actions, and a set equal to the previous one is dropped.
 */
package app.map.minimap;

import app.mitavan.LambdaAdapter;
import app.map.LocationCallbacks;
import app.maps.consent2.SettingsStream;
import app.minimap.MiniMapAction;
import app.minimap.MiniMapData;
import app.minimap.MiniMapDataSource;
import app.minimap.MiniMapEntityType;
import app.reactive.ObservableExtensionsKt;
import app.telderen.fetchers.ValueMapper;

import rx.Observable;

import com.selratia.base.api.model.EntityType;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Set;

import kotlin.NoWhenBranchMatchedException;

import notification.CompanyRelations;

import io.reactivex.Flowable;

import kotlin.Lazy;
import kotlin.LazyKt;

import rx.internal.operators.OperatorDistinctUntilChanged;
import rx.internal.util.ScalarSynchronousObservable;

public final class MiniMapViewModel implements MiniMapDataSource {

    public final SelectionSource selectionSource;
    public final LocationCallbacks directionsRepository;
    public final CompanyRelations entityStore;
    /**
     * Both observe methods read this one value, so they all sit on the same upstream subscription
     * to the selections.
     */
    public final Lazy lazyEntities;

    // Shared stream of the current selection, emitting only when it changes.
    class EntitiesLazy extends Lambda implements Function0 {

        public EntitiesLazy() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // shareLatest comes before the repeat filter, so the source is subscribed once while
            // each subscriber keeps its own previous value; repeats are judged by MiniMapData
            // equality.
            return ObservableExtensionsKt.shareLatest(MiniMapViewModel.this.selectionSource.selections()).lift(OperatorDistinctUntilChanged.instance());
        }
    }

    public MiniMapViewModel(LocationCallbacks directionsRepository, SelectionSource selectionSource, CompanyRelations entityStore) {
        this.directionsRepository = directionsRepository;
        this.selectionSource = selectionSource;
        this.entityStore = entityStore;
        // LazyKt.lazy is synchronized by default, so concurrent first calls still build a single
        // shared stream.
        this.lazyEntities = LazyKt.lazy(new EntitiesLazy());
    }

    @Override
    public Observable<MiniMapData> observeMiniMapData() {
        Object value = this.lazyEntities.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (Observable<MiniMapData>)value;
    }

    @Override
    public Observable<Set<MiniMapAction>> observeMarkers() {
        Lazy lazyEntities = this.lazyEntities;
        Object value = lazyEntities.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        Observable miniMapData = (Observable)value;
        EntityTypeAccessor entityTypeAccessor = EntityTypeAccessor.INSTANCE;
        Observable entityTypes = miniMapData.map(new ValueMapper(2));

        // Emits whether a visit can be logged for the selected entity kind.
        class EntityTypeFunction extends Lambda implements Function1 {
            public EntityTypeFunction() {
                super(1);
            }

            @Override
            public final Object invoke(Object param) {
                MiniMapEntityType miniMapEntityType = (MiniMapEntityType)param;
                Observable<Boolean> observeUpdateEntityUri;
                EntityType entityType = null;
                Intrinsics.checkNotNull(miniMapEntityType);
                MiniMapViewModel viewModel = MiniMapViewModel.this;
                viewModel.getClass();
                // APPOINTMENT has no EntityType, so appointments take the else branch below and
                // never offer a visit.
                switch (miniMapEntityType) {
                    case CONTACT:
                        entityType = EntityType.CONTACT;
                        break;
                    case APPOINTMENT:
                        entityType = null;
                        break;
                    case DEAL:
                        entityType = EntityType.DEAL;
                        break;
                    case LEAD:
                        entityType = EntityType.LEAD;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }

                if (entityType != null) {
                    CompanyRelations entityStore = viewModel.entityStore;
                    // combineLatest emits only after both sources have emitted. The update stream
                    // starts with false, so a first value appears as soon as the settings stream
                    // emits.
                    Flowable combinedObservable = Flowable.combineLatest(
                            RxJavaInterop.toV2Flowable(SettingsStream.observe()),
                            ((IntentUpdateWatcher)entityStore.delegate).observeUpdateRequested(),
                            new LambdaAdapter(8, entityType)
                    );
                    Intrinsics.checkNotNullExpressionValue(combinedObservable, "combineLatest(...)");
                    // The result is turned back into an RxJava 1 Observable so the RxJava 1
                    // switchMap below can use it.
                    observeUpdateEntityUri = RxJavaInterop.toV1Observable(combinedObservable);
                } else {
                    Boolean emptyObject = Boolean.FALSE;
                    // This emits one false and completes; combineLatest keeps that last value
                    // while the selection stays the same.
                    observeUpdateEntityUri = ScalarSynchronousObservable.create(emptyObject);
                }

                return observeUpdateEntityUri;
            }
        }

        // switchMap drops the previous selection's permission stream as soon as a new entity type
        // arrives, so an old permission result is never combined with a new selection.
        Observable updateActions = entityTypes.switchMap(new LambdaAdapter(5, new EntityTypeFunction()));
        // The same lazy stream is read again, so coordinates come from the same shared selections
        // as the entity types.
        Object directionsActions = lazyEntities.getValue();
        Intrinsics.checkNotNullExpressionValue(directionsActions, "getValue(...)");
        Observable directionsSource = (Observable)directionsActions;
        CoordinatesAccessor coordinatesAccessor = CoordinatesAccessor.INSTANCE;
        Observable coordinatesSource = directionsSource.map(new ValueMapper(3));
        DirectionsAvailabilityFunction directionsAvailable = new DirectionsAvailabilityFunction(
                1,
                this.directionsRepository,
                LocationCallbacks.class,
                "areDirectionsAvailable",
                "areDirectionsAvailable(Lcom/google/android/gms/maps/model/LatLng;)Z",
                0
        );
        // combineLatest needs one value from each side before it emits. For example, update true
        // with directions false gives {LOG_A_VISIT}. The final step drops a set equal to the
        // previous one, as when a new selection yields the same actions.
        return Observable.combineLatest(
                updateActions,
                coordinatesSource.map(new LambdaAdapter(6, directionsAvailable)),
                new LambdaAdapter(7, ActionsCombiner.INSTANCE)
        ).lift(OperatorDistinctUntilChanged.instance());
    }

}
