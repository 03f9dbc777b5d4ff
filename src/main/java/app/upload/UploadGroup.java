/*
 * Pairs a completed-upload notification's info with the server ids of the uploads it covers.
 */
package app.upload;

import java.util.List;

public final class UploadGroup {
    public final UploadNotifier.CompletedUploadNotificationInfo info;
    public final List<Long> uploadServerIds;

    public UploadGroup(UploadNotifier.CompletedUploadNotificationInfo info, List<Long> uploadServerIds) {
        this.info = info;
        this.uploadServerIds = uploadServerIds;
    }
}
