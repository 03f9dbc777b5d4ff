/*
 * Binds a file-attachment entry into a row. The row shows a linked title sentence, the file's
 * name, and an icon taken from the attachment's content type. Tapping the linked name starts an
 * intent built by DocumentIntents that targets this attachment by its URI and id.
 */
package app.feed.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.database2.DispatchAdapter;
import app.timeline.FileAttachmentEntry;
import app.timeline.TimelineEntry;
import com.selratia.base.R;
import com.selratia.base.files.DocumentIntents;
import com.selratia.base.util.EditableState;
import animation.listeners.FeedNames;

import java.util.Arrays;

public final class DocumentFeedViewHolder extends FeedItemViewHolder {

    public final TextView fileName;
    public final ImageView fileTypeIcon;

    public DocumentFeedViewHolder(View itemView) {
        super(itemView);

        fileName = (TextView) itemView.findViewById(R.id.file_name);
        fileTypeIcon = (ImageView) itemView.findViewById(R.id.file_type_icon);
        // The document icon does not depend on the entry, so it is set once per holder.
        setIconResource(R.drawable.ic_material_documents_inverse);
    }

    @Override
    public final void bind(TimelineEntry item) {
        final FileAttachmentEntry attachment = (FileAttachmentEntry) item;
        super.bind(attachment);

        final EditableState textTemplate = DispatchAdapter.textFromResource(itemView, R.string.feed_item_user_added_document_to_object);
        // Two slots: the subject, then the record's name (getFileName), which opens the document.
        final EditableState.Argument[] targetArgs = new EditableState.Argument[2];
        targetArgs[0] = new EditableState.Argument(FeedNames.userName(attachment, itemView.getContext().getResources()));

        // The link text comes from getFileName(), while the file-name view below reads the
        // fileName field directly, so the two can show different strings.
        final EditableState.Argument targetArg = new EditableState.Argument(attachment.getFileName());
        targetArg.action = new DocumentOpenAction(attachment);
        targetArgs[1] = targetArg;
        setLinkText(textTemplate.format(targetArgs));

        fileName.setText(attachment.fileName);
        // contentType must be non-null; its iconResId is applied on every bind so a recycled row
        // never keeps the previous file's icon.
        fileTypeIcon.setImageResource(attachment.contentType.iconResId);
    }


    /**
     * Builds the intent from the document URI and a one-element list holding this attachment's id.
     */
    public static final class DocumentOpenAction implements EditableState.ClickAction {

        public final FileAttachmentEntry document;

        public DocumentOpenAction(FileAttachmentEntry document) {
            this.document = document;
        }

        @Override
        public void onClick(Context context) {
            context.startActivity(DocumentIntents.highlightIntent(document.getUri(), Arrays.asList(document.id)));
        }
    }
}
