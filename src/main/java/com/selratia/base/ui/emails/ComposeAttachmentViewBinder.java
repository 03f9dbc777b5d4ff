/*
 * Builds one attachment row in the email compose screen and wires its cancel button. The row shows
 * the file name, a short human-readable size and a document-type icon, and cancelling goes through
 * EmailActionClickListener variant 0 to drop the attachment from the owning ComposeEmailFragment.
 */
package com.selratia.base.ui.emails;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selratia.base.R;
import com.selratia.base.emails.attachments.ComposeAttachment;
import app.document.DocumentType;

public final class ComposeAttachmentViewBinder {
    public final ComposeAttachment attachment;
    public final ComposeEmailFragment fragment;

    public ComposeAttachmentViewBinder(ComposeAttachment composeAttachment, ComposeEmailFragment composeEmailFragment) {
        this.attachment = composeAttachment;
        this.fragment = composeEmailFragment;
    }

    /**
     * The row is inflated without attaching and then added explicitly, so the inflated view is the
     * row itself; the container and that row are then passed to the cancel listener, which can
     * then act on this exact row.
     */
    public final void addAttachmentView(ViewGroup viewGroup) {
        String name = this.attachment.getName();
        long size = this.attachment.getSize();
        String contentType = this.attachment.getContentType();
        Context context = viewGroup.getContext();
        View inflate = LayoutInflater.from(context).inflate(R.layout.email_compose_attachment, viewGroup, false);
        TextView textView = (TextView) inflate.findViewById(R.id.file_name);
        TextView textView2 = (TextView) inflate.findViewById(R.id.file_metadata);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.document_type_icon);
        textView.setText(name);
        textView2.setText(Formatter.formatShortFileSize(context, size));
        // The MIME type picks the icon when present; a null content type falls back to the file
        // name.
        imageView.setImageResource((contentType == null ? DocumentType.fromFileName(name) : DocumentType.fromMimeType(contentType)).inverseIconResId);
        viewGroup.addView(inflate);
        inflate.findViewById(R.id.attachment_action_cancel).setOnClickListener(new EmailActionClickListener(this, viewGroup, inflate, 0));
    }
}
