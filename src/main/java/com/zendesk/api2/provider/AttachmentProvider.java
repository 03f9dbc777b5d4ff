/*
 * Contract for deleting an attachment by id and uploading a file with its content type, with an
 * upload token as an optional third argument.
 */
package com.zendesk.api2.provider;

import com.zendesk.api2.model.ticket.Upload;
import com.zendesk.api2.task.ZendeskTask;

import java.io.File;

public interface AttachmentProvider {

    ZendeskTask<Void> deleteAttachment(Long id);

    ZendeskTask<Upload> uploadAttachment(File file, String contentType);

    ZendeskTask<Upload> uploadAttachment(File file, String contentType, String uploadToken);
}
