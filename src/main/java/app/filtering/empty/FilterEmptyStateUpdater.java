/*
 * Implements an Epoxy controller interceptor that runs on each model build and decides whether the
 * filter screen has anything to show. It scans the models for range, with/without-value, list-item
 * and input kinds. When none of them is found, it shows the helper's empty container and hides the
 * RecyclerView, and otherwise it does the reverse. The helper's loading state is switched off on
 * every pass.
 */
package app.filtering.empty;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.selratia.base.ui.filtering2.single_filter_ui.view.date_range.FixedDateRangeSwitchModel;
import com.selratia.base.ui.filtering2.single_filter_ui.view.list_item.ListItemModel;
import com.selratia.base.ui.filtering2.single_filter_ui.view.range.NumericalRangeModel;
import com.selratia.base.ui.filtering2.single_filter_ui.view.with_without_value.WithWithoutValueModel;

import searchmodels.EditableTextModel;
import searchmodels.SearchInputModel;

import java.util.ArrayList;
import java.util.List;

import app.ui.main.LongRunningOperationToolbar;

/**
 * Holds the list view and the helper that owns the empty container. Both are toggled together on
 * each intercept so that only one of them is visible.
 */
public final class FilterEmptyStateUpdater implements EpoxyController.Interceptor {

    public final RecyclerView recyclerView;
    public final LongRunningOperationToolbar emptyHelper;

    public FilterEmptyStateUpdater(RecyclerView recyclerView, LongRunningOperationToolbar longRunningOperationToolbar) {
        // Only the helper is null-checked here; recyclerView is stored as given and is
        // dereferenced on every intercept.
        Intrinsics.checkNotNullParameter(longRunningOperationToolbar, "emptyHelper");
        this.recyclerView = recyclerView;
        this.emptyHelper = longRunningOperationToolbar;
    }

    @Override
    public final void intercept(List<EpoxyModel<?>> models) {
        Intrinsics.checkNotNullParameter(models, "models");
        List allModels = models;
        List rangeModels = new ArrayList();
        // Each scan below runs only when the list before it came out empty, so finding a range
        // model here skips the other three scans.
        for (Object next : allModels) {
            EpoxyModel model = (EpoxyModel) next;
            if ((model instanceof FixedDateRangeSwitchModel) || (model instanceof NumericalRangeModel)) {
                rangeModels.add(next);
            }
        }
        // The empty state shows only when no model of any filter kind is present.
        boolean showEmpty = false;
        if (rangeModels.isEmpty()) {
            List withWithoutModels = new ArrayList();
            for (Object next : allModels) {
                if (((EpoxyModel) next) instanceof WithWithoutValueModel) {
                    withWithoutModels.add(next);
                }
            }
            if (withWithoutModels.isEmpty()) {
                List listItemModels = new ArrayList();
                for (Object next : allModels) {
                    if (((EpoxyModel) next) instanceof ListItemModel) {
                        listItemModels.add(next);
                    }
                }
                if (listItemModels.isEmpty()) {
                    List inputModels = new ArrayList();
                    for (Object next : allModels) {
                        EpoxyModel model = (EpoxyModel) next;
                        if ((model instanceof SearchInputModel) || (model instanceof EditableTextModel)) {
                            inputModels.add(next);
                        }
                    }
                    // Example: a model list holding only models of other kinds leaves all four
                    // lists empty and sets showEmpty, while a single ListItemModel stops the chain
                    // at the third check and keeps it false.
                    if (inputModels.isEmpty()) {
                        showEmpty = true;
                    }
                }
            }
        }
        // 0 and 8 are the values of View.VISIBLE and View.GONE, so the container is shown exactly
        // when the list below is hidden.
        this.emptyHelper.setContainerVisibility(showEmpty ? 0 : 8);
        // Loading is cleared on every pass, whichever state was chosen.
        this.emptyHelper.setLoading(false);
        // showEmpty ^ true is the negation of showEmpty.
        this.recyclerView.setVisibility(showEmpty ^ true ? View.VISIBLE : View.GONE);
    }
}
