/*
 * Holds an Upload together with a list of attachments; the list is returned through
 * CollectionUtils.unmodifiableList, while the Upload comes back as stored.
 */
package com.zendesk.api2.model.internal;

import com.zendesk.api2.model.ticket.Attachment;
import com.zendesk.api2.model.ticket.Upload;
import com.zendesk.util.CollectionUtils;

import java.util.List;

@SuppressWarnings("unused")
public class UploadResponseWrapper {

    private List<Attachment> attachments;
    private Upload upload;

    public List<Attachment> getAttachments() {
        return CollectionUtils.unmodifiableList(attachments);
    }

    public Upload getUpload() {
        return upload;
    }
}
