/*
 * Upload storage operations: list pending uploads, delete one, and set its uuid.
 */
package app.upload;

import java.util.List;

public interface UploadDao {
    void deleteUpload(PendingUpload upload2);

    List<PendingUpload> getPendingUploads();

    void setUploadUuid(long uploadLocalId, String newUuid);
}
