package com.selratia.base.ui.files;

import androidx.fragment.app.Fragment;

import com.selratia.base.files.FileOpener;

import java.util.HashSet;

/**
 * Lists the documents of a record (the details screen's documents tab); a click opens the file.
 */
public final class DocumentsFragment extends Fragment {
    public FileOpener fileActivityOpener;
    public DocumentsAdapter adapter;
    /**
     * Attachment keys of the listed documents; download events for other keys are ignored.
     */
    public final HashSet<String> documentIds = new HashSet<>();

    public final void onDocumentClick(DocumentRecord document) {
        new DocumentOpenClickListener(this, document).onClick(getView());
    }
}
