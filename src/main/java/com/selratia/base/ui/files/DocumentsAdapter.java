/*
 * RecyclerView adapter that shows documents with date section headers between them, and tracks
 * selection and download progress per row. Adapter positions count both headers and documents:
 * headerTimestamps maps header positions to their section key and is recomputed in setDocuments.
 * Document indexes are shifted past the headers before them when binding and when reporting
 * progress. Selection mode switches a click from opening the document through the fragment to
 * toggling its id in selectedIds and refreshing the action mode.
 */
package com.selratia.base.ui.files;

import android.content.ContextWrapper;
import android.text.format.Formatter;
import android.util.SparseArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selratia.base.R;
import com.selratia.base.files.Filename;
import com.selratia.base.util.RecencyCache;
import com.google.common.collect.ImmutableList;

import java.util.HashSet;
import java.util.List;

import app.document.DocumentType;
import app.ui.tasks.HeaderViewHolder;
import org.joda.time.Instant;
import app.timeformat.FormatterFactory;
import app.helpers.ArrayUtils;

public final class DocumentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Gives each document its section key, -1 for recent ones or else the creation time, for the
     * cache that builds the headers.
     */
    private static final DocumentSortFunction sortKeyFunction = new DocumentSortFunction(0);
    private static final int HEADER = 0;
    private static final int ITEM = 1;
    private final DocumentsFragment listener;
    private final RecencyCache<DocumentRecord> sectionCache;
    private final LayoutInflater inflater;
    private final ContextWrapper context;
    List<DocumentRecord> documents;
    private boolean selectionMode;
    /**
     * Keys are adapter positions of header rows and values are their section keys; -1 is shown
     * using the current time.
     */
    private SparseArray<Long> headerTimestamps = new SparseArray<>();
    ActionMode.Callback actionModeCallback;
    ActionMode actionMode;

    /**
     * Read for the activated look only outside selection mode.
     */
    private HashSet<Long> activatedIds = new HashSet<>();
    /**
     * Row ids chosen in selection mode; the picker reads them to build its result.
     */
    final HashSet<Long> selectedIds = new HashSet<>();

    public static final class DownloadProgress {
        public final int progress;
        public final long localId;

        public DownloadProgress(final int progress, final long localId) {
            this.localId = localId;
            this.progress = progress;
        }
    }

    /**
     * Latest progress report; only the row whose upload local id equals localId shows a
     * determinate bar.
     */
    public DownloadProgress downloadProgress;
    private boolean actionModeKeepAlive;

    public DocumentsAdapter(final ContextWrapper context, final DocumentsFragment listener) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.listener = listener;
        sectionCache = new RecencyCache<>(DocumentsAdapter.sortKeyFunction);
        documents = ImmutableList.of();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ITEM:
                final View viewItem = inflater.inflate(R.layout.item_document, parent, false);
                return new DocumentViewHolder(viewItem);
            case HEADER:
                final View viewHeader = inflater.inflate(R.layout.recycler_list_header, parent, false);
                return new HeaderViewHolder(viewHeader);
            default:
                throw new IllegalArgumentException("Wrong view type");
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final int vt = getItemViewType(position);
        switch (vt) {
            case ITEM:
                final DocumentViewHolder dvh = (DocumentViewHolder) holder;
                final List<DocumentRecord> docs = documents;
                int headers = 0;
                // Counts the headers before this position to get the document index, e.g. headers
                // at 0 and 4 with position 6 give 2 headers and index 4; SparseArray keys are
                // ascending, so the loop can stop at the first key not below the position.
                for (int i = 0; i < headerTimestamps.size()
                        && position > headerTimestamps.keyAt(i); i++) {
                    headers++;
                }
                final DocumentRecord d = docs.get(position - headers);
                dvh.document = d;

                DocumentType type = DocumentType.fromMimeType(d.fileContentType);
                dvh.typeIcon.setImageResource(type.inverseIconResId);
                Filename filename = ArrayUtils.toFilenameOrNull(d.fileName);
                if (!type.equals(DocumentType.UNKNOWN) && filename != null) {
                    filename = ArrayUtils.stripExtension(filename);
                }
                dvh.nameView.setText(filename != null ? filename.getName() : null);
                final String metadata = context.getString(R.string.document_item_metadata, d.uploaderName,
                        Formatter.formatShortFileSize(context, d.fileSize));
                dvh.metadataView.setText(metadata);

                // A download is in flight when a request id exists and the file is not cached yet.
                final boolean isDownloading = d.downloadRequestId > 0 && !d.cached;

                final View downloadStatusView = dvh.downloadStatusView;
                final ProgressBar progressBar = dvh.downloadProgressBar;

                // Four display states: a determinate bar for the row whose progress was reported,
                // an indeterminate bar for other downloads in flight, metadata alone when cached,
                // and metadata with the download marker otherwise.
                if (isDownloading && downloadProgress != null
                        && Long.valueOf(downloadProgress.localId).equals(d.uploadLocalId)) {
                    dvh.metadataView.setVisibility(View.GONE);
                    downloadStatusView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setIndeterminate(false);
                    progressBar.setProgress(downloadProgress.progress);
                } else if (d.downloadRequestId > 0 && !d.cached) {
                    dvh.metadataView.setVisibility(View.GONE);
                    downloadStatusView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setIndeterminate(true);
                } else if (d.cached) {
                    dvh.metadataView.setVisibility(View.VISIBLE);
                    downloadStatusView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                } else {
                    dvh.metadataView.setVisibility(View.VISIBLE);
                    downloadStatusView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }

                // Selection mode reads selectedIds, otherwise activatedIds, so toggling the mode
                // changes which set drives the look.
                dvh.itemView.setActivated(selectionMode
                        ? selectedIds.contains(d.id) : activatedIds.contains(d.id));
                break;
            case HEADER:
                final HeaderViewHolder hvh = (HeaderViewHolder) holder;
                final TextView headerTitle = hvh.headerTitle;
                // A HEADER position always has an entry here, because getItemViewType only reports
                // HEADER for keys this array holds.
                final Long timestamp = headerTimestamps.get(position);
                final CharSequence sectionTitle;
                // The recent section is labelled with the relative day of the current instant; any
                // other key is labelled with the relative day of that timestamp.
                if (timestamp == -1) {
                    sectionTitle = FormatterFactory.relativeDay().format(new Instant(), context.getResources());
                } else {
                    sectionTitle = FormatterFactory.relativeDay().format(new Instant(timestamp), context.getResources());
                }
                headerTitle.setText(sectionTitle);
                hvh.divider.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Rebinds every row so the activated states switch to the other id set.
     */
    public final void setSelectionMode(final boolean selectionMode) {
        this.selectionMode = selectionMode;
        notifyDataSetChanged();
    }

    @Override
    public final int getItemViewType(int position) {
        if (headerTimestamps.indexOfKey(position) >= 0) {
            return HEADER;
        }
        return ITEM;
    }

    @Override
    public final long getItemId(int position) {
        return documents.get(position).id;
    }

    public final void setActionModeKeepAlive(boolean actionModeKeepAlive) {
        this.actionModeKeepAlive = actionModeKeepAlive;
    }

    /**
     * Replaces the selection instead of merging into it.
     */
    public final void setSelectedIds(List<Long> ids) {
        this.selectedIds.clear();
        this.selectedIds.addAll(ids);
    }

    @Override
    public final int getItemCount() {
        // Rows are headers plus documents, e.g. 2 headers and 5 documents give 7.
        return headerTimestamps.size() + documents.size();
    }

    /**
     * Null becomes an empty list; headers are computed only for a non-empty list and cleared
     * otherwise, then every row rebinds.
     */
    public final void setDocuments(List<DocumentRecord> docs) {
        documents = docs == null ? ImmutableList.<DocumentRecord>of() : docs;
        if (documents.size() > 0) {
            headerTimestamps = sectionCache.computeHeaders(documents);
        } else {
            headerTimestamps = new SparseArray<>();
        }
        notifyDataSetChanged();
    }

    /**
     * Only rebinds the row, while binding reads the downloadProgress field, so that field must
     * hold the report beforehand; an unknown local id does nothing.
     */
    public void updateDownloadProgress(final DownloadProgress progress) {
        final Integer adapterPosition = adapterPositionFromLocalId(progress.localId);
        if (adapterPosition != null) {
            notifyItemChanged(toAdapterPosition(adapterPosition));
        }
    }

    /**
     * Gives the index in documents, not the adapter position, of the first document with this
     * upload local id, or null when none matches.
     */
    private Integer adapterPositionFromLocalId(final long localId) {
        Integer adapterPosition = null;
        for (int i = 0; i < documents.size(); i++) {
            final DocumentRecord d = documents.get(i);
            if (Long.valueOf(localId).equals(d.uploadLocalId)) {
                adapterPosition = i;
                break;
            }
        }
        return adapterPosition;
    }

    // Shifts a document index past the header rows that precede it.
    public int toAdapterPosition(final int initialPosition) {
        int position = initialPosition;
        // Each header at or before the index plus headers counted so far pushes it one further,
        // e.g. headers at 0 and 4 with index 3: 3 is at least 0 giving 4, then 4 is at least 4
        // giving 5.
        for (int i = 0; i < headerTimestamps.size() && initialPosition + i >= headerTimestamps.keyAt(i); i++) {
            position++;
        }
        return position;
    }

    final class DocumentViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnLongClickListener {

        final TextView nameView;
        final TextView metadataView;
        final ProgressBar downloadProgressBar;
        final ImageView typeIcon;
        final View downloadStatusView;

        DocumentRecord document;

        DocumentViewHolder(final View v) {
            super(v);
            nameView = (TextView) v.findViewById(R.id.file_name);
            metadataView = (TextView) v.findViewById(R.id.file_metadata);
            downloadProgressBar = (ProgressBar) v.findViewById(R.id.file_is_downloading_bar);
            typeIcon = (ImageView) v.findViewById(R.id.document_type_icon);
            downloadStatusView = v.findViewById(R.id.download_status);
            v.setOnClickListener(this);
            v.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Outside selection mode a click opens the document through the fragment, and does
            // nothing when no fragment was given.
            if (!selectionMode) {
                if (listener != null) {
                    listener.onDocumentClick(document);
                }
            } else {
                // Toggles the row and mirrors it in selectedIds, then invalidates the action mode
                // so its title updates; an emptied selection ends it unless keep-alive is on.
                itemView.setActivated(!itemView.isActivated());
                if (itemView.isActivated()) {
                    selectedIds.add(document.id);
                } else {
                    selectedIds.remove((Object) document.id);
                }
                actionMode.invalidate();
                if (selectedIds.isEmpty() && !actionModeKeepAlive) {
                    actionMode.finish();
                }
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // A long click enters selection mode with this row already chosen and starts a new
            // action mode; in selection mode it is only consumed.
            if (!selectionMode) {
                selectionMode = true;
                selectedIds.add(document.id);
                actionMode = itemView.startActionMode(actionModeCallback);
                notifyDataSetChanged();
            }
            return true;
        }
    }
}
