/*
 * Keeps the sync indicator on list cards in step with feature flags and sync events. When no card
 * is in the SHOWN sync state, the list is emitted once unchanged. Otherwise, two feature-flag
 * streams and a deduplicated stream derived from sync events are combined. Each emission rebuilds
 * the list from the original items, giving local cards a new sync state and passing every other
 * item through unchanged.
 */
package app.sync4;

import app.engage.SyncCheck;
import app.engage.SyncPostObserver;
import app.list.filters.ListItemsTransformer;
import app.features.BooleanMetadataStorer;
import app.reactive.CompositeAdapter;
import com.selratia.base.ui.list.ListItem;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import rx.internal.operators.OperatorAsObservable;
import rx.internal.operators.OperatorDistinctUntilChanged;

import java.util.ArrayList;
import java.util.List;

public final class SyncAwarenessListDecorator implements ListItemsTransformer {

    /**
     * The source of sync events; its stream drives the third input of the combination.
     */
    public final SyncPostObserver syncPostObserver;

    /**
     * Answers the feature-flag checks for sync awareness and for showing errors.
     */
    public final SyncCheck settings;

    public SyncAwarenessListDecorator(SyncPostObserver syncPostObserver,
                                      SyncCheck settings) {
        Intrinsics.checkNotNullParameter(syncPostObserver, "syncPostObserver");
        this.syncPostObserver = syncPostObserver;
        this.settings = settings;
    }

    /**
     * The scan stops at the first card whose state equals SHOWN; only that exact state triggers
     * the reactive path.
     */
    @Override
    public final rx.Observable<List<ListItem>> transform(final List<? extends ListItem> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        boolean requiresSyncAwareness = false;
        for (ListItem item : items) {
            // The comparison relies on SyncViewState's equality, so a freshly built SHOWN wrapper
            // matches.
            if (item instanceof ListItem.CardItem
                    && Intrinsics.areEqual(((ListItem.CardItem) item).state,
                    new ListItem.SyncViewState(SyncStatusViewState.SHOWN))) {
                requiresSyncAwareness = true;
                break;
            }
        }

        if (requiresSyncAwareness) {
            final rx.Observable awarenessObservable = settings.check(BooleanMetadataStorer.Feature2.SYNC_AWARENESS_LISTS);
            final rx.Observable showErrorsObservable = settings.check(BooleanMetadataStorer.Feature2.SYNC_AWARENESS_SHOW_ERRORS_ON_LISTS);
            // Deduplication stops repeated equal values from rebuilding the list again.
            final rx.Observable headersObservable = syncPostObserver.events
                    .lift(OperatorAsObservable.instance())
                    .map(new CompositeAdapter(25, new SyncStatusPredicate(this)))
                    .lift(OperatorDistinctUntilChanged.instance());

            // combineLatest emits nothing until all three sources have emitted, and then emits on
            // each change; each emission rebuilds from the original items, not from a previous
            // output.
            return rx.Observable.combineLatest(awarenessObservable, showErrorsObservable, headersObservable, new CompositeAdapter(24, new Function3<Boolean, Boolean, Boolean, List<ListItem>>() {
                @Override
                public List<ListItem> invoke(Boolean areSyncStatusesEnabled, Boolean showErrors, Boolean headers) {
                    return areSyncStatusesEnabled
                            ? enableSyncAwarenessOn(items, showErrors, headers)
                            : disableSyncAwarenessOn(items);
                }
            }));

        } else {
            // A single synchronous emission of the untouched list.
            return rx.internal.util.ScalarSynchronousObservable.create((List<ListItem>) items);
        }
    }

    /**
     * Hides the indicator on every local card, whatever its previous state.
     */
    private List<ListItem> disableSyncAwarenessOn(List<? extends ListItem> items) {
        final List<ListItem> mutated = new ArrayList<>(items.size());
        for (final ListItem item : items) {
            if (item instanceof ListItem.CardItem && ((ListItem.CardItem) item).hybridId.isLocal()) {
                // the mask keeps every field of the card except its sync state
                mutated.add(ListItem.CardItem.copy((ListItem.CardItem) item,
                        new ListItem.SyncViewState(SyncStatusViewState.HIDDEN), null, null, null,
                        null, null, null, null, null, null, null, null, null, 524271));
            } else {
                mutated.add(item);
            }
        }
        return mutated;
    }

    /**
     * Each local card's new state comes from its previous state (hidden or showing an error)
     * together with the event-derived flag and the show-errors flag, all resolved by
     * resolveSyncState.
     */
    private List<ListItem> enableSyncAwarenessOn(List<? extends ListItem> items, boolean showErrors, boolean headersAvailable) {
        final List<ListItem> mutated = new ArrayList<>(items.size());
        for (final ListItem item : items) {
            // Cards whose hybridId is not local keep their state unchanged.
            if (item instanceof ListItem.CardItem && ((ListItem.CardItem) item).hybridId.isLocal()) {
                final SyncStatusViewState previous = ((ListItem.CardItem) item).state.viewState;
                final boolean wasHidden = previous.equals(SyncStatusViewState.HIDDEN);
                final boolean wasShowingError = previous.equals(SyncStatusViewState.SHOWN_ERROR);
                final SyncStatusViewState newState =
                        DetailSyncStateKt.resolveSyncState(wasHidden, headersAvailable,
                                wasShowingError, showErrors);
                // the mask keeps every field of the card except its sync state
                mutated.add(ListItem.CardItem.copy((ListItem.CardItem) item,
                        new ListItem.SyncViewState(newState), null, null, null,
                        null, null, null, null, null, null, null, null, null, 524271));
            } else {
                mutated.add(item);
            }
        }
        return mutated;
    }
}
