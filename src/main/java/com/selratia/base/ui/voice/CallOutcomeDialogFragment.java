/*
 * Shows a single-choice dialog of call outcomes, with a name filter field above the list.
 * onCreateDialog reads the current outcome from the arguments, builds the list headers and starts
 * loader 1. onCreateLoader queries every outcome row, adds the current outcome, keeps the names
 * that contain the filter text and sorts the result. onLoadFinished then swaps the list into
 * OutcomeAdapter and checks the current outcome's row. searchBar, selectedOutcomeIds, listView and
 * adapter are all assigned before the initLoader call at the end of onCreateDialog, and the loader
 * callbacks rely on them.
 */
package com.selratia.base.ui.voice;

import optional.Absent;
import optional.Optional;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selratia.base.R;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.google.common.base.Function;
import com.google.common.collect.Ordering;
import com.selratia.base.util.RowListFunction;

import query.ProjectionBuilder;
import query.SelectionBuilder;
import app.contacts.dialog.RequestCodeDialogFragment;
import app.ui.main.NameFilterController;
import mapping.CursorMapper;
import app.helpers.ArrayUtils;
import loaders.QueryLoader;
import callsummary.CallOutcomeData;
import account.QueryParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CallOutcomeDialogFragment extends RequestCodeDialogFragment implements androidx.loader.app.LoaderManager.LoaderCallbacks {
    public OutcomeAdapter adapter;
    public ListView listView;
    public NameFilterController searchBar;
    /**
     * Absent until onCreateDialog replaces it with the argument value; present means an outcome is
     * already set for the call.
     */
    public Optional<CallOutcomeData> selectedOutcomeIds = (Optional<CallOutcomeData>) (Optional) Absent.INSTANCE;

    public final class SelectedOutcomesFunction implements Function {
        public final Optional<CallOutcomeData> outcomeIds;

        public SelectedOutcomesFunction(final Optional outcomeIds) {
            this.outcomeIds = outcomeIds;
        }

        @Override
        public Object apply(final Object input) {
            // Concatenates the loaded outcomes with the zero- or one-element set of the current
            // outcome, then removes duplicates through ImmutableSet while keeping first-seen
            // order. Example: loaded [A, B] with current B stays [A, B]; with current C it becomes
            // [A, B, C], so the current outcome is listed even when the query did not return it.
            return com.google.common.collect.ImmutableSet.copyOf(com.google.common.collect.FluentIterable.concat((List) input, outcomeIds.asSet()))
                    .asList();
        }
    }

    public final class NameFilterFunction implements Function {
        /**
         * Captured when the loader is created, so a later change to the filter text only applies
         * to a loader created afterwards.
         */
        public final String query;

        public NameFilterFunction(final String filterQuery) {
            this.query = filterQuery;
        }

        @Override
        public Object apply(final Object input) {
            // Keeps the outcomes whose name contains the query, ignoring case, through
            // OutcomePredicate kind 0; a null query keeps everything.
            return com.google.common.collect.FluentIterable.from((List) input)
                    .filter(new OutcomePredicate(0, this))
                    .toList();
        }
    }

    public final class SortByNameFunction implements Function {
        @Override
        public Object apply(final Object input) {
            List list = (List) input;
            Ordering ordering = Ordering.from(new OutputNameExtractor());
            // sortedCopyOf is stable, so outcomes the comparator ranks equal keep their loaded
            // order.
            return com.google.common.collect.ImmutableList.sortedCopyOf(ordering, list);
        }
    }

    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {
        // The caller must supply this argument, since selectedOutcomeIds is dereferenced a few
        // lines below.
        selectedOutcomeIds = (Optional) getArguments().getSerializable("current_outcome_ids_arg");
        adapter = new OutcomeAdapter(getActivity(), this);
        searchBar = new NameFilterController(getActivity(), R.layout.name_filter_dialog);

        View customTitle = getActivity().getLayoutInflater().inflate(R.layout.dialog_title_with_bottom_padding, null, false);
        TextView title = (TextView) customTitle.findViewById(R.id.title);
        title.setText(R.string.call_outcome_dialog_title);

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        builder.setCustomTitle(customTitle);
        builder.setAdapter(adapter, null);
        builder.setNegativeButton(R.string.button_cancel, new KeyboardHidingClickListener(0));

        androidx.appcompat.app.AlertDialog dialog = builder.create();
        (listView = dialog.getListView())
                .setEmptyView(getActivity().getLayoutInflater().inflate(R.layout.call_outcomes_list_empty, null, false));
        // Headers are added in order, search bar first and the no-outcome row second, and
        // onLoadFinished offsets adapter positions by their count.
        listView.addHeaderView(searchBar.createView(getActivity().getLayoutInflater(), listView, savedInstanceState));
        // The no-outcome row is offered only when an outcome is currently set.
        if (selectedOutcomeIds.isPresent()) {
            View noOutcomeListItem = LayoutInflater.from(getContext())
                    .inflate(R.layout.selectable_dialog_list_item, listView, false);
            TextView noOutcome = (TextView) noOutcomeListItem.findViewById(android.R.id.text1);
            noOutcome.setText(R.string.no_outcome);
            noOutcomeListItem.setOnClickListener(new VoiceOutcomeClickListener(this, null, 1));
            listView.addHeaderView(noOutcomeListItem);
        }
        // Single choice mode lets setItemChecked in onLoadFinished highlight one row at a time.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        NameFilterController filterController = searchBar;
        String hint = filterController.activity.getString(R.string.call_outcome_filter_header_hint);
        filterController.filterEditText.setHint(hint);
        filterController.filterEditText.setContentDescription(hint);
        searchBar.filterCallback = new LoaderInitCallbackImpl(this);
        getLoaderManager().initLoader(1, null, this);

        dialog.setOnShowListener(new DialogSoftInputListener(0));

        return dialog;
    }

    public final String getSearchQuery() {
        String query = searchBar.getFilterText();
        // Trims the query (the name filter matches it as plain text); a null filter text stays
        // null, which disables name filtering.
        return query != null ? query.trim() : null;
    }

    @Override
    public final androidx.loader.content.Loader<List<CallOutcomeData>> onCreateLoader(final int id, @SuppressWarnings("unused") final Bundle args) {
        Uri baseUri = ProviderContract.CallOutcomeUris.CONTENT_URI;
        // No ids and no selection clauses, so the query returns every row at the outcomes content
        // URI.
        ArrayList ids = new ArrayList<>();

        SelectionBuilder selector = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();

        org.chalup.microorm.MicroOrm microOrm = ModelRegistry.adapters;
        String[] columns = microOrm.getProjection(CallOutcomeData.class);
        Collections.addAll(projectionBuilder.columns, columns);

        CursorMapper filterSource = new CursorMapper(microOrm, CallOutcomeData.class);
        QueryParams queryParams = new QueryParams(baseUri, projectionBuilder.build(),
                selector.getSelection(),
                selector.getSelectionArgs(),
                null, 9);
        // Steps run in this order: rows are mapped to CallOutcomeData, the current outcome is
        // merged in, the name filter is applied, and the result is sorted. Because of that order,
        // the merged current outcome is also subject to the name filter.
        return new QueryLoader<>(queryParams, com.google.common.collect.ImmutableList.copyOf(ids), new RowListFunction(filterSource))
                .map(new SelectedOutcomesFunction(selectedOutcomeIds))
                .then(new NameFilterFunction(getSearchQuery()))
                .then(new SortByNameFunction())
                .attach(getActivity());
    }

    @Override
    public final void onLoadFinished(final androidx.loader.content.Loader loader, final Object result) {
        List data = (List) result;
        OutcomeAdapter outcomeAdapter = adapter;
        outcomeAdapter.items = com.google.common.collect.ImmutableList.copyOf(data);
        outcomeAdapter.notifyDataSetChanged();
        if (selectedOutcomeIds.isPresent()) {
            int headerViewsCount = listView.getHeaderViewsCount();
            // Example: with the search bar and no-outcome headers (2) and the current outcome at
            // adapter index 3, list position 5 is checked.
            int selectedListItemId = ArrayUtils.findPositionById(adapter, selectedOutcomeIds.get().getLocalId()) + headerViewsCount;
            listView.setItemChecked(selectedListItemId, true);
        }
    }

    @Override
    public final void onLoaderReset(final androidx.loader.content.Loader loader) {
    }

    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        // Saves the filter field's state into the bundle that onCreateDialog later passes to
        // createView when the dialog is rebuilt.
        searchBar.saveState(outState);
        super.onSaveInstanceState(outState);
    }
}
