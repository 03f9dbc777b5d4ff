/*
 * Shows the documents of one record in a RecyclerView and keeps them current. documentsLoader
 * queries the documents and passes them to completeWith; handleResult records each document's uuid
 * in documentIds and gives the list to the adapter. Between onStart and onStop, download status
 * events are observed and handled by a DelegatingCallback bound to this fragment. A long press on
 * the list uses actionModeCallback, which acts on the adapter's selectedIds to share, edit or
 * delete. onViewCreated creates the adapter before it starts the loader, because handleResult and
 * the action mode both use the adapter.
 */
package com.selratia.base.ui.files;

import android.content.ContentUris;
import android.content.ContentValues;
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
import com.selratia.base.files.DocumentShareService;
import com.selratia.base.files.FileOpener;
import com.selratia.base.loaders.ResettingLoader;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.details.fragments.DelegatingCallback;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.RowListFunction;
import com.selratia.base.util.UriQueryUtils;
import com.google.common.collect.ImmutableList;
import com.google.common.primitives.Longs;
import com.selratia.base.files.downloader.DownloadStatusSource;
import com.selratia.base.ui.EmptyViewController;

import app.onboarding.MultiCallback;
import app.reactive.DataSourceProvider;
import app.reactive.RxUtils;
import account.QueryParams;
import loaders.QueryLoader;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * Lists the documents of a record (the details screen's documents tab); a click opens the file.
 * Its Hilt base BaseFilesFragment injects it through DocumentFragmentAttacher, which the fragment
 * component serves with injectFilesFragment.
 */
public final class DocumentsFragment extends BaseFilesFragment<List<DocumentRecord>> {
    public FileOpener fileActivityOpener;
    public DataSourceProvider schedulers;
    public DownloadStatusSource downloaderStatusProvider;
    /**
     * Used in this class only to record the document-viewed and document-deleted events against
     * the current activity.
     */
    public analytics.Analytics navigator;
    /**
     * Queues the downloads of documents that are not cached, by document id.
     */
    public com.selratia.base.files.AttachmentDownloadScheduler fileActions;
    public com.selratia.base.CachedFetcher downloadBundle;
    /**
     * Set in onViewCreated, so any code that reads it runs only after the view exists.
     */
    public DocumentsAdapter adapter;
    /**
     * Attachment keys of the listed documents; download events for other keys are ignored.
     */
    public final HashSet<String> documentIds = new HashSet<>();

    /**
     * Set in onStart and set back to null in onStop, so it is null whenever the fragment is
     * stopped.
     */
    public io.reactivex.disposables.Disposable statusSubscription;

    /**
     * A downloaded document opens; one not on the phone is downloaded first.
     */
    public final void onDocumentClick(DocumentRecord document) {
        // A cached document records the viewed event and then opens through a
        // DocumentOpenClickListener, which is handed the fragment's root view.
        if (document.cached) {
            navigator.track(DocumentViewedEvent.documentViewedEvent, getActivity());
            new DocumentOpenClickListener(this, document).onClick(getView());
        } else {
            // The scheduler takes a collection, so the one id is wrapped in a single-element set.
            fileActions.scheduleDownloads(Collections.singleton(document.id));
        }
    }

    /**
     * The loaded documents go to the list's adapter; their keys select the download events shown.
     */
    @Override
    public final void handleResult(List<DocumentRecord> result) {
        // Cleared first so that the keys of documents that are no longer listed stop matching
        // download events.
        documentIds.clear();
        for (DocumentRecord document : result) {
            documentIds.add(document.uuid);
        }
        adapter.setDocuments(result);
    }

    /**
     * The record's documents, newest first, reloaded as their uploads and attachments change (a rename or a
     * download notifies the uploads, a delete the attachments).
     */
    public final ResettingLoader<List<DocumentRecord>> documentsLoader = new ResettingLoader<List<DocumentRecord>>(0) {
        // Watches both the uploads uri and the attachments uri and reads the columns that the
        // registry gives for DocumentRecord. Each row is turned into a DocumentRecord through
        // RowListFunction and MultiCallback.
        @Override
        public Loader<List<DocumentRecord>> createLoader(Context context, Bundle bundle) {
            return new QueryLoader<List<DocumentRecord>>(new QueryParams(data, ModelRegistry.adapters.getProjection(DocumentRecord.class),
                    null, null, "created_at DESC", 9), ImmutableList.of(ProviderContract.UploadUri.CONTENT_URI, ProviderContract.AttachmentsContract.CONTENT_URI),
                    new RowListFunction(new MultiCallback(ModelRegistry.adapters, DocumentRecord.class))).create(context);
        }

        @Override
        public void onLoadFinished(Loader<List<DocumentRecord>> loader, List<DocumentRecord> documents) {
            // The rows go through the base class's completion path rather than straight to the
            // adapter.
            completeWith(documents);
        }
    };

    /**
     * A long press selects documents; the selection is shared, renamed (one document) or deleted.
     */
    public final ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.documents_actions, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Edit is offered only when exactly one document is selected. With two selected it is
            // hidden, so the edit branch below can always take ids[0].
            menu.findItem(R.id.menu_edit).setVisible(adapter.selectedIds.size() == 1);
            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            final Context context = requireContext();
            // Drops the last path segment of the documents uri. The result is the attachable that
            // share and edit pass on.
            final Uri attachableUri = UriQueryUtils.dropLastPathSegment(data);
            // Copies the selection when the item is clicked, so clearing the selection later does
            // not change the ids in use.
            final long[] ids = Longs.toArray(adapter.selectedIds);
            if (item.getItemId() == R.id.menu_share) {
                // Sharing runs in a service, which gets the attachable uri and every selected id.
                context.startService(DocumentShareService.ShareIntentFactory.createIntent(context, attachableUri, ids));
            } else if (item.getItemId() == R.id.menu_edit) {
                // The document uri is built from the single selected id, as onPrepareActionMode
                // allows.
                final Uri documentUri = ContentUris.withAppendedId(ProviderContract.DocumentUris.CONTENT_URI, ids[0]);
                startActivity(new Intent(Intent.ACTION_EDIT, documentUri).setClass(context, ImportDocumentActivity.class)
                        .putExtra("extra_attachable", new Attachable(attachableUri, context.getContentResolver().getType(attachableUri))));
            } else if (item.getItemId() == R.id.menu_delete) {
                // This is a soft delete: each selected attachment row gets deleted_flag set to 1
                // by its own update call, not by a delete.
                final ContentValues values = new ContentValues();
                values.put("deleted_flag", 1);
                for (long id : ids) {
                    context.getContentResolver().update(ContentUris.withAppendedId(ProviderContract.AttachmentsContract.CONTENT_URI, id), values, null, null);
                }
                navigator.track(DocumentDeletedEvent.INSTANCE, getActivity());
            } else {
                // An unknown item returns false and leaves the action mode open.
                return false;
            }
            // Finishing the mode leads to onDestroyActionMode, which clears the selection.
            mode.finish();
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Clears the selection and leaves selection mode, so the next long press starts with
            // nothing selected.
            adapter.selectedIds.clear();
            adapter.setSelectionMode(false);
        }
    };

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recycler_list, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerList);
        // A LinearLayoutManager built this way lays the rows out in a vertical list.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter = new DocumentsAdapter(requireActivity(), this));
        // The callback is given to the adapter before the loader starts, so a long press can start
        // the action mode as soon as rows appear.
        adapter.actionModeCallback = actionModeCallback;
        // Uses the loader id given in the ResettingLoader constructor (0) and no arguments bundle.
        documentsLoader.initLoader(this, null, documentsLoader);
    }

    /**
     * Download progress reaches the listed documents while the tab is shown.
     */
    @Override
    public final void onStart() {
        super.onStart();
        // Events are delivered on the cache scheduler without delaying errors, using Flowable's
        // default buffer size.
        statusSubscription = RxUtils.subscribe(downloaderStatusProvider.getStatus().observeOn(schedulers.getCache(), false,
                io.reactivex.Flowable.bufferSize()), new DelegatingCallback(16, this));
    }

    @Override
    public final void onStop() {
        super.onStop();
        // The null check allows onStop to run even when no subscription was made.
        if (statusSubscription != null) {
            statusSubscription.dispose();
        }
        statusSubscription = null;
    }

    /**
     * No line names a progress view for this tab; completeWith skips a null controller.
     */
    @Override
    public final EmptyViewController getProgressController() {
        return null;
    }
}
