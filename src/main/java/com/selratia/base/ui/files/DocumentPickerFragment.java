/*
 * Multi-select picker that lists documents and returns the ids the user chose to the calling
 * activity. When the request carries an attachable, a first loader reads the uuids already
 * attached to it, and the document list is then loaded without those uuids; otherwise the document
 * list loads directly. The adapter is forced into selection mode with a kept-alive action mode,
 * and closing that action mode sets the result and finishes the activity. Chosen ids survive
 * recreation through the saved instance state.
 */
package com.selratia.base.ui.files;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selratia.base.R;
import com.selratia.base.files.Attachable;
import com.selratia.base.loaders.ResettingLoader;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.BaseActivity;
import com.selratia.base.ui.EmptyViewController;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.IntentFragment;
import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.selratia.base.util.RowListFunction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.contacts.details.EmptyStateObserver;
import com.google.common.base.Joiner;
import loaders.QueryLoader;
import cursors.ColumnReader;
import org.chalup.microorm.MicroOrm;
import com.google.common.primitives.Longs;
import account.QueryParams;
import app.onboarding.MultiCallback;
import query.ProjectionBuilder;
import query.SelectionBuilder;
import agenda.CursorRowMapper;

public class DocumentPickerFragment extends IntentFragment {

    /**
     * Built from the fragment arguments in onCreate; only the multiple-pick action gets past that
     * check.
     */
    private Intent requestIntent;
    private DocumentsAdapter documentsAdapter;
    private EmptyViewController emptyStateView;

    /**
     * Uuids already attached to the target; while empty, no exclusion clause is added to the
     * documents query.
     */
    private ImmutableSet<String> pickedDocuments = ImmutableSet.of();

    private final ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Ending the action mode is how the pick is confirmed: the current selection, possibly
            // empty, goes back as a long array and the activity closes.
            getActivity().setResult(Activity.RESULT_OK, new Intent()
                    .putExtra("picked_ids_extra", Longs.toArray(documentsAdapter.selectedIds)));
            getActivity().finish();
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // The plural resource gets the count both to pick its form and as the format argument,
            // e.g. 3 selected gives the form for 3 filled with 3.
            final int count = documentsAdapter.selectedIds.size();
            mode.setTitle(getResources().getQuantityString(
                    R.plurals.multiselection_action_bar_title_v2, count, count));
            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            // No menu items are handled here.
            return false;
        }
    };

    private final ResettingLoader<List<DocumentRecord>> documentsLoaderCallbacks =
            new ResettingLoader<List<DocumentRecord>>(0) {
        @Override
        public Loader<List<DocumentRecord>> createLoader(Context context, Bundle bundle) {
            // The loading state is switched on here and off again in onLoadFinished.
            emptyStateView.setLoading(true);
            final Uri uri = CursorRowMapper.appendPathToUri(
                    ProviderContract.DocumentsTable.CONTENT_URI, "documents");
            final List<String> extras = new ArrayList<>();

            final SelectionBuilder filter = new SelectionBuilder();
            final ProjectionBuilder projection = new ProjectionBuilder();
            final MicroOrm microOrm = ModelRegistry.adapters;
            // The projection comes from the MicroOrm mapping of DocumentRecord, so MultiCallback
            // can turn each row back into a record.
            final String[] documentColumns = microOrm.getProjection(DocumentRecord.class);
            Collections.addAll(projection.columns, documentColumns);

            // Quotes each picked uuid and joins them, e.g. a and b give uuid NOT IN ('a','b');
            // with none picked the clause is null and no documents are filtered out.
            filter.where(!pickedDocuments.isEmpty() ?
                    "uuid NOT IN (" + Joiner.on(",").join(
                            Collections2.transform(pickedDocuments, new DocumentSortFunction(1))) + ")" : null);

            final MultiCallback multiCallback = new MultiCallback(microOrm, DocumentRecord.class);

            // Rows come back newest first by created_at.
            return new QueryLoader<List<DocumentRecord>>(
                    new QueryParams(uri, projection.build(), filter.getSelection(),
                            filter.getArgs(), "created_at DESC", 9),
                    ImmutableList.copyOf(extras),
                    new RowListFunction(multiCallback)
            ).create(getContext());
        }

        @Override
        public void onLoadFinished(Loader<List<DocumentRecord>> loader, List<DocumentRecord> documents) {
            documentsAdapter.setDocuments(documents);
            emptyStateView.setLoading(false);
        }

        // Null makes the adapter fall back to an empty list and clear its headers.
        @Override
        public void onLoaderReset(Loader<List<DocumentRecord>> loader) {
            documentsAdapter.setDocuments(null);
        }
    };

    private final ResettingLoader<List<String>> attachmentLoaderCallbacks = new ResettingLoader<List<String>>(1) {

        @Override
        public Loader<List<String>> createLoader(Context context, Bundle args) {
            emptyStateView.setLoading(true);
            // Casts the extra to Attachable; this loader is only started when the intent has that
            // extra.
            final Uri uri = ((Attachable) requestIntent.getParcelableExtra("extra_attachable"))
                    .buildDocumentsUri();

            final List<String> extras = new ArrayList<>();

            final SelectionBuilder filter = new SelectionBuilder();
            final ProjectionBuilder projection = new ProjectionBuilder();

            // Rows without a uuid could not be matched against documents, so they are left out.
            filter.where("uuid IS NOT NULL");
            Collections.addAll(projection.columns, "uuid");

            return new QueryLoader<List<String>>(
                    new QueryParams(uri, projection.build(), filter.getSelection(),
                            filter.getArgs(), null, 9),
                    ImmutableList.copyOf(extras),
                    new RowListFunction(new ColumnReader("uuid", 0))
            ).create(context);
        }

        @Override
        public void onLoaderReset(Loader<List<String>> loader) {
        }

        @Override
        public void onLoadFinished(Loader<List<String>> loader, List<String> data) {
            // Stores the attached uuids, then restarts rather than inits the documents loader, so
            // it is rebuilt with the new exclusion clause each time this result changes.
            pickedDocuments = ImmutableSet.copyOf(data);
            documentsLoaderCallbacks.restartLoader(DocumentPickerFragment.this, null, documentsLoaderCallbacks);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestIntent = BaseActivity.argumentsToIntent(getArguments());
        // Any other action throws here instead of showing the picker.
        if (!"intent.action.PICK_MULTIPLE".equals(requestIntent.getAction())) {
            throw new UnsupportedOperationException(
                    "unsupported action: " + requestIntent.getAction());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recycler_list, container, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The selection is saved under the same key the result uses and read back in
        // onViewCreated.
        outState.putLongArray("picked_ids_extra", Longs.toArray(documentsAdapter.selectedIds));
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        emptyStateView = new EmptyViewController(getActivity(), view,
                R.drawable.ic_material_folder_72dp,
                R.string.empty_title_document_repository, 0);
        final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // No fragment listener is passed: in selection mode a click only toggles the row and never
        // calls the listener.
        recyclerView.setAdapter(documentsAdapter = new DocumentsAdapter(getActivity(), null));
        documentsAdapter.actionModeCallback = actionModeCallback;
        // Emptiness is judged on the documents alone, so header rows never hide the empty state.
        documentsAdapter.registerAdapterDataObserver(new EmptyStateObserver(recyclerView, emptyStateView) {
            @Override
            public boolean isEmpty2() {
                return documentsAdapter.documents.isEmpty();
            }
        });

        // The restored ids are set before selection mode is switched on, and that switch rebinds
        // every row, so those rows show as activated.
        if (savedInstanceState != null) {
            documentsAdapter.setSelectedIds(
                    Longs.asList(savedInstanceState.getLongArray("picked_ids_extra")));
        }
        documentsAdapter.setSelectionMode(true);
        // Keeps the action mode open when the last row is deselected, so only the user closing it
        // returns the result.
        documentsAdapter.setActionModeKeepAlive(true);

        // The action mode is started from the view with the picker's callback and invalidated at
        // once, so the title shows the restored count.
        documentsAdapter.actionMode = view.startActionMode(documentsAdapter.actionModeCallback);
        documentsAdapter.actionMode.invalidate();
        // Only one loader starts here; with an attachable, the documents loader is started later
        // by the attachment loader's result.
        if (requestIntent.hasExtra("extra_attachable")) {
            attachmentLoaderCallbacks.initLoader(this, null, attachmentLoaderCallbacks);
        } else {
            documentsLoaderCallbacks.initLoader(this, null, documentsLoaderCallbacks);
        }
    }
}
