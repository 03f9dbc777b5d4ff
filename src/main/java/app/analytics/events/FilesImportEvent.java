/*
 * Measures a file import. The event is built with a start time and the import requests, and the
 * caller sets endTime, plus error on failure, before sending. addMetadata writes each file's name
 * and size, the duration and an optional stack trace under "files_import_stats".
 */
package app.analytics.events;

import com.selratia.base.files.ImportRequest;

import java.util.List;

import android.util.Log;

public final class FilesImportEvent extends BaseAnalyticsEvent {
    public final List<ImportRequest> files;
    public final long startTime;
    /**
     * Mutable and defaults to 0, so if it is never set the duration is the negated start time; a
     * start of 1000 reports -1000.
     */
    public long endTime;
    public Exception error;

    public FilesImportEvent(long startTime, List files) {
        this.files = files;
        this.startTime = startTime;
    }

    @Override
    public final void addMetadata(com.google.gson.JsonObject metadata) {
        com.google.gson.JsonObject filesImportStats = new com.google.gson.JsonObject();
        com.google.gson.JsonArray arr = new com.google.gson.JsonArray();
        for (ImportRequest request: files) {
            com.google.gson.JsonObject importedFile = new com.google.gson.JsonObject();
            // Reports getName() of the file's filename object, or JSON null when there is no
            // filename.
            importedFile.addProperty("filename", request.fileInfo.getFilename() != null ? request.fileInfo.getFilename().getName() : null);
            importedFile.addProperty("size", request.fileInfo.getFileSize());
            arr.add(importedFile);
        }
        filesImportStats.add("imported_files", arr);
        // For example, a start of 1000 and an end of 1750 report a duration of 750.
        filesImportStats.addProperty("duration", endTime - startTime);
        filesImportStats.addProperty("error_cause", error != null ? Log.getStackTraceString(error) : null);

        metadata.add("files_import_stats", filesImportStats);
    }

    @Override
    public final String name() {
        return "FilesImport";
    }
}
