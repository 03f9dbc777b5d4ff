package app.upload;

import java.util.List;

/**
 * Access to pending uploads stored in the database.
 */
public interface UploadDao {
    void deleteUpload(Upload2 upload2);

    List<Upload2> getPendingUploads();

    void setUploadUuid(long j10, String str);
}
