/*
 * The sync states an upload can be in.
 */
package app.upload;

public enum UploadStatus {
    NONE,
    SYNCING,
    COMPLETED
}
