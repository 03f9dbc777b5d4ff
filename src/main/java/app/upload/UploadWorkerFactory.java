/*
 * Hilt assisted factory type for creating UploadWorker instances; it declares no methods of its
 * own.
 */
package app.upload;

import androidx.hilt.work.WorkerAssistedFactory;

import com.selratia.base.files.uploader.UploadWorker;

public interface UploadWorkerFactory extends WorkerAssistedFactory<UploadWorker> {
}
