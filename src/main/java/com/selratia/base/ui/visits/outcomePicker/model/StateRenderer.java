/*
 * Renders each ModelState emitted for the picker. It first records the state on the model, where
 * LoadOutcomesFunction later reads the filter. It then converts the state into a view state:
 * Loading becomes the Loading singleton, and Loaded becomes a list of OutcomeItem with colors
 * parsed to ints. Finally it switches visibility between the loading view and the list, and
 * replaces the adapter's items when data is present.
 */
package com.selratia.base.ui.visits.outcomePicker.model;

import android.graphics.Color;
import android.view.View;

import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.talvavio.OutcomePickerViewHolder;
import visit.outcome.TalvaVioPickerAdapter;
import visit.outcome.TalvaVioPickerView;

public final class StateRenderer extends Lambda implements Function1 {

    public final TalvaVioPickerModel model;

    public StateRenderer(TalvaVioPickerModel talvaVioPickerModel) {
        super(1);
        this.model = talvaVioPickerModel;
    }

    @Override
    public final Object invoke(Object obj) {
        TalvaVioPickerModel.ModelState modelState = (TalvaVioPickerModel.ModelState) obj;
        Intrinsics.checkNotNull(modelState);
        TalvaVioPickerModel talvaVioPickerModel = this.model;
        // The state is stored before any view work, so a later stream rebuild sees this filter
        // even if rendering below throws.
        talvaVioPickerModel.state = modelState;
        OutcomePickerViewHolder talvaVioPickerPresenter = talvaVioPickerModel.presenter;
        talvaVioPickerPresenter.getClass();
        TalvaVioPickerView.ViewState viewState;
        if (modelState instanceof TalvaVioPickerModel.ModelState.Loading) {
            viewState = TalvaVioPickerView.ViewState.Loading.INSTANCE;
        } else {
            if (!(modelState instanceof TalvaVioPickerModel.ModelState.Loaded)) {
                // ModelState has only the two subclasses handled here. Any other subclass fails
                // loudly instead of being rendered wrongly.
                throw new NoWhenBranchMatchedException();
            }
            Iterable<TalvaVioPickerModel.ModelState.Loaded.TalvaVioData> iterable = (Iterable) ((TalvaVioPickerModel.ModelState.Loaded) modelState).getData();
            ArrayList outcomeItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (TalvaVioPickerModel.ModelState.Loaded.TalvaVioData talvaVioData : iterable) {
                long serverId = talvaVioData.getServerId();
                String name = talvaVioData.getName();
                // Color.parseColor throws IllegalArgumentException on an unrecognised string. For
                // example, "#FF0000" yields 0xFFFF0000.
                int parseColor = Color.parseColor(talvaVioData.getColor());
                talvaVioData.getSelected();
                outcomeItems.add(new TalvaVioPickerView.OutcomeItem(parseColor, name, serverId));
            }
            viewState = new TalvaVioPickerView.ViewState.Loaded(outcomeItems);
        }
        TalvaVioPickerView talvaVioPickerView = talvaVioPickerPresenter.view;
        talvaVioPickerView.getClass();
        Intrinsics.checkNotNullParameter(viewState, "viewModel");
        // Loading is a singleton, so comparing it with equals is enough to pick this branch.
        if (viewState.equals(TalvaVioPickerView.ViewState.Loading.INSTANCE)) {
            View loadingView = talvaVioPickerView.loadingView;
            if (loadingView == null) {
                // The view fields are filled only once the view exists. Rendering earlier throws
                // UninitializedPropertyAccessException rather than a NullPointerException.
                Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                throw null;
            }
            loadingView.setVisibility(View.VISIBLE);
            View listView = talvaVioPickerView.listView;
            if (listView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("listView");
                throw null;
            }
            // GONE rather than INVISIBLE, so the hidden list takes no layout space while loading.
            listView.setVisibility(View.GONE);
        } else if (viewState instanceof TalvaVioPickerView.ViewState.Loaded) {
            View loadingView = talvaVioPickerView.loadingView;
            if (loadingView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                throw null;
            }
            loadingView.setVisibility(View.GONE);
            View listView = talvaVioPickerView.listView;
            if (listView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("listView");
                throw null;
            }
            listView.setVisibility(View.VISIBLE);
            TalvaVioPickerView.ViewState.Loaded loaded = (TalvaVioPickerView.ViewState.Loaded) viewState;
            TalvaVioPickerAdapter adapter = talvaVioPickerView.adapter;
            ArrayList items = loaded.items;
            Intrinsics.checkNotNullParameter(items, "data");
            // The whole item list is replaced on every emission, and notifyDataSetChanged redraws
            // all rows. Each filter keystroke therefore rebinds the full list.
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        }
        return Unit.INSTANCE;
    }
}
