package com.selratia.base.ui.files;

import com.selratia.base.files.FileOpener;
import com.selratia.base.files.downloader.DownloadStatusSource;
import com.selratia.base.ui.EmptyViewController;

import app.reactive.DataSourceProvider;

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
    public analytics.Analytics navigator;
    public com.selratia.base.files.AttachmentDownloadScheduler fileActions;
    public com.selratia.base.CachedFetcher downloadBundle;
    public DocumentsAdapter adapter;
    /**
     * Attachment keys of the listed documents; download events for other keys are ignored.
     */
    public final HashSet<String> documentIds = new HashSet<>();

    public final void onDocumentClick(DocumentRecord document) {
        new DocumentOpenClickListener(this, document).onClick(getView());
    }

    /**
     * The loaded documents go to the list's adapter.
     */
    @Override
    public final void handleResult(List<DocumentRecord> result) {
        adapter.setDocuments(result);
    }

    /**
     * No line names a progress view for this tab; completeWith skips a null controller.
     */
    @Override
    public final EmptyViewController getProgressController() {
        return null;
    }
}
