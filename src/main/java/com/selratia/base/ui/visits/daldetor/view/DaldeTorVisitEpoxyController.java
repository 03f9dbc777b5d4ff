/*
 * Turns each screen state into the rows shown for a visit: one loading placeholder while loading,
 * one model per data item once loaded, and nothing for any other state. Standard items get a
 * callback that pushes navigation events into a BehaviorSubject, which callers read through
 * getActionsObservable. Ids per item kind let Epoxy match models across rebuilds, so unchanged
 * rows are not re-created.
 */
package com.selratia.base.ui.visits.daldetor.view;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.TypedEpoxyController;
import com.selratia.base.ui.visits.daldetor.view.epoxymodels.AvatarItemModel;
import com.selratia.base.ui.visits.daldetor.view.epoxymodels.ColoredItemModel;
import com.selratia.base.ui.visits.daldetor.view.epoxymodels.StandardItemModel;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

import kotlin.Unit;

import app.layouts.NoteVisitModel;
import app.layouts.SwitchableLayoutModel;

import rx.Observable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rx.internal.operators.OperatorAsObservable;

import rx.subjects.BehaviorSubject;

import visit.daldetor.VisitGeoView.VisitGeoDataItem;
import visit.daldetor.VisitGeoView.VisitGeoDataItem.VisitGeoAvatarItem;
import visit.daldetor.VisitGeoView.VisitGeoDataItem.VisitGeoColoredItem;
import visit.daldetor.VisitGeoView.VisitGeoDataItem.VisitGeoNoteItem;
import visit.daldetor.VisitGeoView.VisitGeoDataItem.VisitGeoStandardItem;
import visit.daldetor.VisitGeoView.VisitGeoNavigation;
import visit.daldetor.VisitGeoView.VisitGeoState;
import visit.daldetor.VisitGeoView.VisitGeoState.VisitGeoCloseState;
import visit.daldetor.VisitGeoView.VisitGeoState.VisitGeoLoadedState;
import visit.daldetor.VisitGeoView.VisitGeoState.VisitGeoLoadingState;

public final class DaldeTorVisitEpoxyController extends TypedEpoxyController<VisitGeoState> {
    /**
     * A BehaviorSubject replays its latest event to each new subscriber, so one that subscribes
     * after a click still receives that click.
     */
    private final BehaviorSubject<VisitGeoNavigation> actionsSubject = BehaviorSubject.create();
    /**
     * One shared callback for all standard rows, created once so every build passes the same
     * instance.
     */
    private final Function1<VisitGeoNavigation, Unit> actionsAdapter;

    public DaldeTorVisitEpoxyController() {
        // Forwards view events from the item models to the actions subject.
        final class ActionsAdapter extends Lambda implements Function1 {
            /**
             * Arity one, matching the single navigation event the function takes.
             */
            ActionsAdapter() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                VisitGeoNavigation visitGeoNavigation = (VisitGeoNavigation) obj;
                Intrinsics.checkNotNullParameter(visitGeoNavigation, "viewEvent");
                // Every event from a row is forwarded unchanged into the subject.
                DaldeTorVisitEpoxyController.this.actionsSubject.onNext(visitGeoNavigation);
                return Unit.INSTANCE;
            }
        }
        this.actionsAdapter = new ActionsAdapter();
    }

    @Override
    public void buildModels(VisitGeoState data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // Loading is matched by equality with its singleton, loaded by type.
        if (data.equals(VisitGeoLoadingState.INSTANCE)) {
            buildLoadingModels();
        } else if (data instanceof VisitGeoLoadedState) {
            buildLoadedModels((VisitGeoLoadedState) data);
        } else {
            boolean isClosed = data instanceof VisitGeoCloseState;
        }
    }

    private final void buildLoadedModels(VisitGeoLoadedState state) {
        EpoxyModel itemModel;
        for (VisitGeoDataItem visitGeoDataItem : (ArrayList<VisitGeoDataItem>) state.visitDataItems) {
            if (visitGeoDataItem instanceof VisitGeoStandardItem) {
                itemModel = new StandardItemModel((VisitGeoStandardItem) visitGeoDataItem, this.actionsAdapter);
                // Standard rows are keyed by their name, the other kinds by a fixed string each,
                // so an avatar item always gets the id "user".
                itemModel.id(((VisitGeoStandardItem) visitGeoDataItem).name);
            } else if (visitGeoDataItem instanceof VisitGeoAvatarItem) {
                itemModel = new AvatarItemModel((VisitGeoAvatarItem) visitGeoDataItem);
                ((VisitGeoAvatarItem) visitGeoDataItem).getClass();
                itemModel.id("user");
            } else if (visitGeoDataItem instanceof VisitGeoColoredItem) {
                itemModel = new ColoredItemModel((VisitGeoColoredItem) visitGeoDataItem);
                ((VisitGeoColoredItem) visitGeoDataItem).getClass();
                itemModel.id("location_verification");
            } else if (visitGeoDataItem instanceof VisitGeoNoteItem) {
                itemModel = new NoteVisitModel((VisitGeoNoteItem) visitGeoDataItem);
                ((VisitGeoNoteItem) visitGeoDataItem).getClass();
                itemModel.id("notes");
            } else {
                // Item kinds not listed above are skipped and produce no row.
                continue;
            }
            add(itemModel);
        }
    }

    private final void buildLoadingModels() {
        SwitchableLayoutModel loadingModel = new SwitchableLayoutModel(0);
        // A fixed id keeps the placeholder the same row across repeated loading builds.
        loadingModel.id("loading");
        add(loadingModel);
    }

    public final Observable<VisitGeoNavigation> getActionsObservable() {
        // Wrapping the subject with OperatorAsObservable hides it, so callers can subscribe but
        // cannot push events into it.
        return this.actionsSubject.lift(OperatorAsObservable.instance());
    }
}
