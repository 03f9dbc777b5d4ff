/*
 * Binds document rows from a cursor into a list and inserts non-clickable bold section headers
 * between them. Each time a cursor is swapped in, column indexes are resolved by name, and
 * CursorSectionIndexer builds a SparseArray whose keys the adapter treats as the list positions of
 * headers and whose values are their captions. Every list position is then either a header (its
 * key is present) or a row whose cursor position is the list position minus the headers at or
 * before it. getItem, getItemId and getView all apply this mapping. Row views come from newView
 * and bindView through CursorAdapter, while header views are built directly in getView.
 */
package com.selratia.base.ui.emails;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.format.Formatter;
import android.text.style.StyleSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.selratia.base.R;
import com.selratia.base.files.Filename;
import com.selratia.base.util.TextFormatting;

import androidx.cursoradapter.widget.CursorAdapter;
import app.document.DocumentType;
import app.helpers.ArrayUtils;
import listheader.HeaderViewHolder;
import app.ui.main.CursorFunction;

import java.text.DecimalFormat;

public final class DocumentsAdapter extends CursorAdapter implements SectionIndexer {
    /**
     * The column indexes below are filled by swapCursor from column names and keep their old
     * values until the next non-null cursor.
     */
    public int uuidColumn;
    public int attachableNameColumn;
    /**
     * Keys are list positions of header rows in ascending order and values are their captions. It
     * is set by swapCursor, so it is null until the first swap.
     */
    public SparseArray<String> sectionHeaders;
    /**
     * Must be set by the creator before any view is made, because newView and getView use it and
     * the constructor leaves it unset.
     */
    public LayoutInflater inflater;
    public int fileNameColumn;
    public int contentTypeColumn;
    public int fileSizeColumn;
    public int uploaderNameColumn;
    public int uploadLocalIdColumn;

    /**
     * Starts with no cursor, so rows appear only after swapCursor.
     */
    public DocumentsAdapter(Context context, int flags) {
        super(context, null, flags);
    }

    /**
     * Called by CursorAdapter.getView with the cursor already moved to the row. The icon comes
     * from the MIME type. The shown name drops its extension only when the type is a known
     * DocumentType and the name parsed, so an unknown type keeps the full name and an unparseable
     * name leaves the text empty.
     */
    @Override
    public final void bindView(View view, Context context, Cursor cursor) {
        Filename filename;
        DocumentViewHolder documentViewHolder = (DocumentViewHolder) view.getTag();
        cursor.getString(this.uuidColumn);
        cursor.getLong(this.uploadLocalIdColumn);
        DocumentType fromMimeType = DocumentType.fromMimeType(cursor.getString(this.contentTypeColumn));
        documentViewHolder.iconView.setImageResource(fromMimeType.inverseIconResId);
        Filename parsed = ArrayUtils.toFilenameOrNull(cursor.getString(this.fileNameColumn));
        if (!fromMimeType.equals(DocumentType.UNKNOWN) && parsed != null) {
            filename = ArrayUtils.stripExtension(parsed);
        } else {
            filename = parsed;
        }
        documentViewHolder.fileNameView.setText(filename != null ? filename.getName() : null);
        // The metadata line combines the uploader name with the file size in Formatter's short
        // human-readable form.
        documentViewHolder.metadataView.setText(context.getString(R.string.document_item_metadata, cursor.getString(this.uploaderNameColumn), Formatter.formatShortFileSize(context, cursor.getLong(this.fileSizeColumn))));
    }

    /**
     * Inflates a row and caches its child views in a DocumentViewHolder tag, which bindView reads
     * back without further lookups.
     */
    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup parent) {
        View inflate = this.inflater.inflate(R.layout.item_document, (ViewGroup) null);
        DocumentViewHolder documentViewHolder = new DocumentViewHolder();
        documentViewHolder.fileNameView = (TextView) inflate.findViewById(R.id.file_name);
        documentViewHolder.metadataView = (TextView) inflate.findViewById(R.id.file_metadata);
        ProgressBar progressBar = (ProgressBar) inflate.findViewById(R.id.file_is_downloading_bar);
        documentViewHolder.iconView = (ImageView) inflate.findViewById(R.id.document_type_icon);
        inflate.findViewById(R.id.download_status);
        inflate.setTag(documentViewHolder);
        return inflate;
    }

    /**
     * Adds one item per header, but only when the cursor has rows. With zero rows the header map
     * is not read, which matters while it is still null before the first swap.
     */
    @Override
    public final int getCount() {
        int count = super.getCount();
        return count != 0 ? count + this.sectionHeaders.size() : count;
    }

    /**
     * Returns the cursor moved to the row behind a list position, or null for a header. Example:
     * with headers at 0 and 4, position 5 is in section 1, so the cursor moves to 5 - 2 = 3.
     */
    @Override
    public final Object getItem(int position) {
        if (getItemViewType(position) == 0 || this.mCursor == null || !this.mCursor.moveToPosition(position - (getSectionForPosition(position) + 1))) {
            return null;
        }
        return this.mCursor;
    }

    /**
     * Header positions report id 0. Rows report the cursor's row id column, which ListView returns
     * from getCheckedItemIds.
     */
    @Override
    public final long getItemId(int position) {
        if (getItemViewType(position) == 0 || this.mCursor == null || !this.mCursor.moveToPosition(position - (getSectionForPosition(position) + 1))) {
            return 0L;
        }
        return this.mCursor.getLong(this.mRowIDColumn);
    }

    /**
     * Type 0 is a header and type 1 is a document row. getViewTypeCount must stay in step with
     * this so that recycled views match their type.
     */
    @Override
    public final int getItemViewType(int position) {
        if (this.sectionHeaders.indexOfKey(position) >= 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public final int getPositionForSection(int section) {
        return this.sectionHeaders.keyAt(section);
    }

    /**
     * Linear scan for the last header whose position is not after the given one. With headers at 0
     * and 4, position 3 stops at i = 1 and returns 0, and position 9 finishes the loop and returns
     * 1. With no headers it returns -1, so the row offset becomes zero.
     */
    @Override
    public final int getSectionForPosition(int position) {
        for (int i = 1; i < this.sectionHeaders.size(); i++) {
            if (position < this.sectionHeaders.keyAt(i)) {
                return i - 1;
            }
        }
        return this.sectionHeaders.size() - 1;
    }

    @Override
    public final Object[] getSections() {
        String[] strArr = new String[this.sectionHeaders.size()];
        for (int i = 0; i != this.sectionHeaders.size(); i++) {
            strArr[i] = this.sectionHeaders.valueAt(i);
        }
        return strArr;
    }

    /**
     * Header positions are inflated and bound here, and convertView is reused only when ListView
     * hands back a view of the header type, since it recycles per view type. Row positions are
     * shifted to their cursor position and passed to CursorAdapter.getView, which moves the cursor
     * and calls newView or bindView.
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 0) {
            HeaderViewHolder headerViewHolder;
            View view;
            if (convertView == null) {
                headerViewHolder = new HeaderViewHolder();
                view = this.inflater.inflate(R.layout.list_header, parent, false);
                headerViewHolder.captionView = (TextView) view.findViewById(R.id.header_caption);
                view.setTag(headerViewHolder);
            } else {
                headerViewHolder = (HeaderViewHolder) convertView.getTag();
                view = convertView;
            }
            // The caption is the value of this header's section, found through the same
            // position-to-section scan.
            String caption = this.sectionHeaders.valueAt(getSectionForPosition(position));
            TextView captionView = headerViewHolder.captionView;
            DecimalFormat decimalFormat = TextFormatting.PERCENT_FORMAT;
            int length = caption.length();
            // Section header caption is shown in bold.
            SpannableStringBuilder builder = new SpannableStringBuilder(caption);
            builder.setSpan(new StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            captionView.setText(builder);
            return view;
        }
        return super.getView(position - (getSectionForPosition(position) + 1), convertView, parent);
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    @Override
    public final boolean isEnabled(int position) {
        // Headers can't be clicked or checked, and areAllItemsEnabled returning false makes
        // ListView ask about each position.
        return getItemViewType(position) != 0;
    }

    @Override
    public final boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * Column indexes and headers are set before super.swapCursor, which notifies observers,
     * because the list then calls getCount and bindView and needs them current.
     * getColumnIndexOrThrow throws IllegalArgumentException if the cursor lacks any of the listed
     * columns. A null cursor leaves the indexes as they were and empties the headers.
     */
    @Override
    public final Cursor swapCursor(Cursor cursor) {
        if (cursor != null) {
            this.fileNameColumn = cursor.getColumnIndexOrThrow("file_name");
            this.contentTypeColumn = cursor.getColumnIndexOrThrow("content_type");
            this.uploadLocalIdColumn = cursor.getColumnIndexOrThrow("upload_local_id");
            this.fileSizeColumn = cursor.getColumnIndexOrThrow("file_size");
            this.uploaderNameColumn = cursor.getColumnIndexOrThrow("uploader_name");
            this.uuidColumn = cursor.getColumnIndexOrThrow("uuid");
            this.attachableNameColumn = cursor.getColumnIndexOrThrow("attachable_name");
        }
        // Sections are built from a function over the attachable_name column index.
        int nameColumn = this.attachableNameColumn;
        CursorFunction nameFunction = new CursorFunction(nameColumn, 1);
        CollatingComparator comparator = new CollatingComparator();
        com.selratia.base.ui.emails.CursorSectionIndexer sectionIndexer = new com.selratia.base.ui.emails.CursorSectionIndexer(nameFunction, comparator);
        if (cursor != null) {
            this.sectionHeaders = sectionIndexer.index(cursor);
        } else {
            this.sectionHeaders = new SparseArray<>();
        }
        return super.swapCursor(cursor);
    }

    /**
     * Holds the child views of one row and is stored as that row view's tag by newView.
     */
    public static final class DocumentViewHolder {
        public TextView fileNameView;
        public TextView metadataView;
        public ImageView iconView;
    }
}
