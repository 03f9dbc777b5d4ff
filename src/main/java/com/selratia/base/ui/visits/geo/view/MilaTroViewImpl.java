/*
 * Android view layer for the visit screen. It inflates a recycler view with an editor toolbar,
 * drives MilaTroViewEpoxyController through render and side actions, and turns menu, back and
 * controller callbacks into one ViewEvent stream. createView must run first, because it sets the
 * controller, recycler view and toolbar that every other method reads, and each of those reads
 * throws an uninitialized-property error until they are set. Rendering always clears any requested
 * note cursor, while a SetNoteCursor side action re-renders the current state with a cursor
 * position. The one subscription this class owns, on outcome selector events, is released by
 * unbind.
 */
package com.selratia.base.ui.visits.geo.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters2.LambdaAdapter;
import app.notes.mentions.MentionsFuxCallbacks;
import app.reactive.RxUtils;
import app.visits.geo2.MilaTroViewData;
import app.visits.geo2.OutcomeSelectorFilter;
import app.visits.geo2.ToolbarSubmitListener;
import app.visits.geo2.VisitLoadedMapper;

import rx.Observable;

import com.airbnb.epoxy.EpoxyController;
import com.selratia.base.R;
import com.selratia.base.ui.mentions.RichTextEditorToolbar;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import ui.callbacks.MilaTroData;

import io.reactivex.internal.observers.LambdaObserver;

public final class MilaTroViewImpl implements MilaTroData {

    /**
     * These three are set in createView and are null until then.
     */
    public RecyclerView recyclerView;
    public MilaTroViewEpoxyController controller;
    public RichTextEditorToolbar richTextEditorToolbar;

    public final MentionsFuxCallbacks host;
    /**
     * Carries BackClicked and SaveClicked, coming from both the menu items and onBackPressed.
     */
    public final rx.subjects.PublishSubject<MilaTroData.ViewEvent> backActions = rx.subjects.PublishSubject.create();
    /**
     * Only read in this class: each emission is paired with the latest note cursor position in
     * actions().
     */
    public final rx.subjects.PublishSubject<Unit> menuActions = rx.subjects.PublishSubject.create();
    /**
     * Holds the outcome-event subscription made in createView; unbind clears it.
     */
    public final io.reactivex.disposables.CompositeDisposable subscriptions = new io.reactivex.disposables.CompositeDisposable();

    public MilaTroViewImpl(MentionsFuxCallbacks callbacks) {
        this.host = callbacks;
    }

    @Override
    public final void saveState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        EpoxyController epoxyController = this.controller;

        if (epoxyController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("controller");
        }

        // Lets Epoxy save its row state into the bundle; must follow createView.
        epoxyController.onSaveInstanceState(outState);
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        boolean result;
        int itemId = item.getItemId();

        // Both handled items emit into backActions and return true to mark the selection as
        // consumed. Any other item id returns false, leaving it to the caller.
        if (itemId == android.R.id.home) {
            backActions.onNext(ViewEvent.BackClicked.INSTANCE);
            result = true;
        } else if (itemId == R.id.menu_visit_save) {
            backActions.onNext(ViewEvent.SaveClicked.INSTANCE);
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public final void restoreState(Bundle inState) {
        MilaTroViewEpoxyController epoxyController = this.controller;

        if (epoxyController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("controller");
        }

        // Mirror of saveState; needs the controller that createView created.
        epoxyController.onRestoreInstanceState(inState);
    }

    @Override
    public final Observable<MilaTroData.ViewEvent> actions() {
        MilaTroViewEpoxyController milaTroViewEpoxyController = this.controller;
        if (milaTroViewEpoxyController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("controller");
        }

        // Controller events and the cursor subject below come from the same controller instance;
        // the field is checked for initialization before each read.
        Observable<MilaTroData.ViewEvent> controllerActions = milaTroViewEpoxyController.actions();
        milaTroViewEpoxyController = this.controller;
        if (milaTroViewEpoxyController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("controller");
        }


        rx.subjects.PublishSubject<Integer> noteFieldCursorChanges = milaTroViewEpoxyController.getNoteFieldCursorChanges();
        // Each menuActions emission is combined with the latest cursor position by
        // VisitLoadedMapper. withLatestFrom drops menu emissions that arrive before any cursor
        // change, for example before the note field's cursor has ever moved.
        Observable viewLoadingStateEvents = menuActions.withLatestFrom(noteFieldCursorChanges, new LambdaAdapter(28, VisitLoadedMapper.INSTANCE));
        // Subscribers receive controller events, back and save events, and cursor-tagged menu
        // events interleaved in arrival order.
        return Observable.merge(controllerActions, backActions, viewLoadingStateEvents);

    }

    @Override
    public final void createOptionsMenu(Menu menu, MenuInflater inflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        inflater.inflate(R.menu.geo_visit_edit, menu);
    }

    @Override
    public final void createView(LayoutInflater inflater, ViewGroup parent) {
        // Inflated with attachToRoot true, so the layout is added to parent before the toolbar and
        // recycler view are looked up by id.
        View view = inflater.inflate(R.layout.recycler_view_with_material_padding, parent, true);
        View toolbarView = view.findViewById(R.id.editor_toolbar);
        Intrinsics.checkNotNullExpressionValue(toolbarView, "findViewById(...)");
        this.richTextEditorToolbar = (RichTextEditorToolbar) toolbarView;

        View recyclerView = view.findViewById(R.id.recycler_view);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "findViewById(...)");
        this.recyclerView = (RecyclerView) recyclerView;

        // A fresh controller is created on each createView call; its adapter is attached and its
        // events are subscribed below.
        this.controller = new MilaTroViewEpoxyController();
        RecyclerView rv1 = this.recyclerView;

        if (rv1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
        }

        rv1.getContext();
        // A vertical, non-reversed list, so rows appear in the order buildModels adds them.
        rv1.setLayoutManager(new LinearLayoutManager(rv1.getContext(), LinearLayoutManager.VERTICAL, false));

        RecyclerView rv2 = this.recyclerView;
        if (rv2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
        }

        MilaTroViewEpoxyController epoxyController = this.controller;
        if (epoxyController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("controller");
        }

        rv2.setAdapter(epoxyController.getAdapter());

        RichTextEditorToolbar editor1 = this.richTextEditorToolbar;
        if (editor1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("richTextEditorToolbar");
        }

        // The toolbar's add-mention button is wired to a listener that holds this view.
        editor1.setOnAddMentionClickListener(new ToolbarSubmitListener(this));

        MilaTroViewEpoxyController epoxyController2 = this.controller;
        if (epoxyController2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("controller");
        }

        Observable events = epoxyController2.actions();

        // Only outcome selector clicks are handled here, through a filter and a cast; all
        // controller events still reach subscribers of actions().
        Observable outcomeEvents
                = events.filter(OutcomeSelectorFilter.SELECTOR_CHECK).map(OutcomeSelectorFilter.SELECTOR_CAST);

        // The rx1 stream is converted to RxJava 2 so its subscription can be held in the
        // CompositeDisposable; LambdaAdapter receives the inflated view.
        LambdaObserver subscription = RxUtils.subscribeObserver(
                hu.akarnokd.rxjava.interop.RxJavaInterop.toV2Observable(
                        outcomeEvents
                )
                , new LambdaAdapter(27, view));

        this.subscriptions.add(subscription);
    }

    @Override
    public final void onBackPressed() {
        backActions.onNext(ViewEvent.BackClicked.INSTANCE);
    }

    @Override
    public final void unbind() {
        // clear disposes the outcome subscription but keeps the container usable, so a later
        // createView can add to it again.
        this.subscriptions.clear();
    }

    @Override
    public final void render(MilaTroData.ViewState viewModel) {
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        MilaTroViewEpoxyController controller = this.controller;

        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("controller");
        }

        // Each render resets the cursor request to NoCursorPosition, so a cursor set by
        // SetNoteCursor applies only until the next render.
        controller.setData(new MilaTroViewData(viewModel, NoteCursorState.NoCursorPosition.INSTANCE));
    }

    @Override
    public final void handleSideAction(MilaTroData.SideAction sideAction) {
        Intrinsics.checkNotNullParameter(sideAction, "sideAction");

        if (sideAction instanceof MilaTroData.SideAction.ToolbarVisibility) {
            View view = this.richTextEditorToolbar;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("richTextEditorToolbar");
            }

            // Hidden means GONE rather than INVISIBLE, so the toolbar takes no layout space.
            view.setVisibility(((MilaTroData.SideAction.ToolbarVisibility) sideAction).visible ? View.VISIBLE : View.GONE);
        } else if (sideAction instanceof MilaTroData.SideAction.SetNoteCursor) {
            MilaTroViewEpoxyController controller = this.controller;
            if (controller == null) {
                Intrinsics.throwUninitializedPropertyAccessException("controller");
            }

            Object vd = controller.getCurrentData();
            // Requires that render has already run; with no current data, this null check throws.
            Intrinsics.checkNotNull(vd);
            MilaTroViewData vd3 = (MilaTroViewData) vd;
            NoteCursorState.CursorPosition cursorPosition =
                    new NoteCursorState.CursorPosition(((MilaTroData.SideAction.SetNoteCursor) sideAction).position);

            MilaTroData.ViewState currentViewModel = vd3.viewModel;
            Intrinsics.checkNotNullParameter(currentViewModel, "viewModel");
            // Same view state with a new cursor: for example, SetNoteCursor(5) rebuilds the models
            // with 5 passed to the note editor.
            MilaTroViewData vd2 = new MilaTroViewData(currentViewModel, cursorPosition);
            controller = this.controller;

            if (controller == null) {
                Intrinsics.throwUninitializedPropertyAccessException("controller");
            }

            controller.setData(vd2);
        } else if (sideAction.equals(MilaTroData.SideAction.ShowMentions.INSTANCE)) {
            // ShowMentions opens the host's mention UI with a null argument; any other side action
            // is ignored.
            this.host.show(null);
        }
    }
}
