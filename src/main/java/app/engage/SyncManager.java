/*
 * Builds a change stream for a set of entity classes from two sources: entity changes posted
 * locally through SyncPostObserver and batches of ObnoTro events. Each source is filtered to
 * changes that touch the given models, the two are merged, and every surviving item becomes Unit.
 */
package app.engage;

import java.util.ArrayList;
import java.util.Set;

import app.bookings.deals.FunctionAdapter;
import app.obnotro.ObnoTroObserver;
import app.sync.changes.ModelTypeRegistry;
import app.sync3.EntityRegistry;
import com.selratia.base.api.model.Entity;
import kotlin.Unit;
import rx.Observable;
import rx.functions.Func1;
import rx.internal.operators.OperatorAsObservable;

public final class SyncManager {

    public final SyncPostObserver syncPostObserver;
    public final ObnoTroObserver obnoTroObserver;

    public SyncManager(SyncPostObserver syncPostObserver, ObnoTroObserver obnoTroObserver) {
        this.syncPostObserver = syncPostObserver;
        this.obnoTroObserver = obnoTroObserver;
    }

    // Emits whenever one of the given models changes, either by a local post or by a cosmic sync.
    public Observable<Unit> syncModels(Set<? extends Class<? extends Entity>> models) {
        // Names for the post side come from ModelTypeRegistry, and classes with no registered name
        // are skipped, so an empty set filters out every post event.
        final ArrayList<String> syncModelNames = new ArrayList<>();
        for (Class<? extends Entity> modelClass : models) {
            final String modelName = ModelTypeRegistry.modelTypes.inverse().get(modelClass);
            if (modelName != null) {
                syncModelNames.add(modelName);
            }
        }
        OperatorAsObservable operator = OperatorAsObservable.instance();
        // Lifting OperatorAsObservable hides the subject type from downstream; the model predicate
        // then sees only what remains after the CHECK_POSTED filter and the CAST_POSTED map.
        final Observable observableInternalEntityChanges = syncPostObserver.events
                .lift(operator)
                .filter(SyncPostedFilter.CHECK_POSTED)
                .map(SyncPostedFilter.CAST_POSTED)
                .filter(new FunctionAdapter(16, new HasSyncedModelsInEntity(this, syncModelNames)));

        // Names for the sync side come from EntityRegistry, which is a different registry from the
        // one above; registerAll runs once per class before each lookup.
        ArrayList names = new ArrayList();
        for (Class<? extends Entity> clazz : models) {
            EntityRegistry.registerAll();
            String canonicalName = EntityRegistry.classesByName.inverse().get(clazz);
            if (canonicalName != null) {
                names.add(canonicalName);
            }
        }

        // publish lets WithSyncResult subscribe several times to one shared ObnoTro stream, and
        // concatMap turns each window into a list and emits the lists in window order.
        Observable sharedMap = obnoTroObserver.events.lift(operator)
                .publish(new FunctionAdapter(13, WithSyncResult.INSTANCE))
                .concatMap(new FunctionAdapter(14, ToSingleValue.INSTANCE));


        // Subscribers learn only that a change happened, not which one.
        return Observable.merge(observableInternalEntityChanges, sharedMap.filter(new FunctionAdapter(15, new HasSyncedModels(this, names))))
                .map(new Func1<Object, Unit>() {
                    @Override
                    public Unit call(Object object) {
                        return Unit.INSTANCE;
                    }
                });
    }


}
