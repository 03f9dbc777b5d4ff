/*
 * Groups the collaborators the deals feature is wired from, so they travel as one value: sync
 * components, the filter reducer, the visit notifier, the filter presenter, the store factory and
 * the effects. The constructor only stores them, and every field is final.
 */
package app.brivaro;

import app.loaders.VisitNotifier;

import com.selratia.base.sync.SyncComponents;

import filtering.models.FilterPresenter;

public final class DealsModule {

    public final SyncComponents syncComponents;

    public final DealsFilterReducer filterReducer;

    public final VisitNotifier visitNotifier;

    public final FilterPresenter filterPresenter;

    public final DealsStoreFactory storeFactory;

    public final DealsEffects effects;

    public DealsModule(SyncComponents syncComponents, DealsFilterReducer dealsFilterReducer, VisitNotifier visitNotifier, FilterPresenter filterPresenter, DealsStoreFactory dealsStoreFactory, DealsEffects dealsEffects) {
        this.syncComponents = syncComponents;
        this.filterReducer = dealsFilterReducer;
        this.visitNotifier = visitNotifier;
        this.filterPresenter = filterPresenter;
        this.storeFactory = dealsStoreFactory;
        this.effects = dealsEffects;
    }
}
