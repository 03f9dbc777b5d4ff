/*
 * Deletes attachments and uploads local files through an ApiAttachmentService that the adapter
 * creates. An upload sends the file as the request body under the given content type, along with
 * the file's name. The two upload overloads differ only in the token argument: one passes null,
 * the other forwards the caller's uploadToken. Each upload runs in its own Task and returns only
 * the Upload taken out of the response wrapper.
 */
package com.zendesk.api2.provider.impl;

import com.zendesk.api2.adapter.ApiAdapter;
import com.zendesk.api2.model.internal.UploadResponseWrapper;
import com.zendesk.api2.model.ticket.Upload;
import com.zendesk.api2.provider.AttachmentProvider;
import com.zendesk.api2.provider.BaseProvider;
import com.zendesk.api2.service.api.ApiAttachmentService;
import com.zendesk.api2.task.CancellationSignal;
import com.zendesk.api2.task.Task;
import com.zendesk.api2.task.ZendeskTask;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DefaultAttachmentProvider extends BaseProvider implements AttachmentProvider {

    private final ApiAttachmentService attachmentService;

    public DefaultAttachmentProvider(ApiAdapter adapter) {
        this.attachmentService = adapter.create(ApiAttachmentService.class);
    }

    @Override
    public ZendeskTask<Void> deleteAttachment(Long id) {
        // Returns the service task directly; the authentication token is captured when this method
        // is called.
        return attachmentService.deleteAttachment(getAuthenticationToken(), id);
    }

    @Override
    public ZendeskTask<Upload> uploadAttachment(final File file, final String contentType) {
        return ZendeskTask.from(new Task<Upload>() {
            @Override
            public Upload call(CancellationSignal cancellationSignal) throws Exception {
                // MediaType.parse turns the content-type string into an OkHttp media type. The
                // body is created from the File itself rather than from bytes read up front. The
                // body is built inside call, so nothing is prepared until the task runs.
                RequestBody requestBody = RequestBody.create(MediaType.parse(contentType), file);
                // Passes null in the token position where the overload below passes uploadToken.
                // file.getName() supplies only the last path segment, so a file at a path ending
                // in report.pdf is sent as report.pdf.
                UploadResponseWrapper wrapper = attachmentService.uploadAttachment(getAuthenticationToken(), requestBody, file.getName(), null)
                        .execute(cancellationSignal);
                return wrapper.getUpload();
            }
        });
    }

    @Override
    public ZendeskTask<Upload> uploadAttachment(final File file, final String contentType, final String uploadToken) {
        return ZendeskTask.from(new Task<Upload>() {
            @Override
            public Upload call(CancellationSignal cancellationSignal) throws Exception {
                RequestBody requestBody = RequestBody.create(MediaType.parse(contentType), file);
                // Identical to the request above except that the caller's uploadToken is forwarded
                // in place of null.
                UploadResponseWrapper wrapper = attachmentService.uploadAttachment(getAuthenticationToken(), requestBody, file.getName(), uploadToken)
                        .execute(cancellationSignal);
                return wrapper.getUpload();
            }
        });
    }

}
