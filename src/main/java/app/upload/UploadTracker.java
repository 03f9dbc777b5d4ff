/*
 * Callbacks that report upload lifecycle events and progress.
 */
package app.upload;

public interface UploadTracker {

    void onUploadStarted();

    void onUploadCancelled();

    void onUploadFinished();

    void onUploadFailed();

    void onUploadRemoved(long j);

    void onProgressChanged(int i, long j);
}
