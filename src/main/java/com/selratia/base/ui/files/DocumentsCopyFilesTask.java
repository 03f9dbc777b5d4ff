/*
 * Copies each file of a multi-file import request into local document storage and records every
 * copy in the content provider. copyFileAndAddOperations copies one file and adds two inserts per
 * request: a file record, then a row under the attachable's documents uri linked back to it.
 * copyFiles runs every copy first and then applies all the inserts in one batch. If the batch is
 * never applied, it deletes the directories of the files it already copied. execute wraps this
 * with timing and error analytics and triggers the upload scheduler only on success. request must
 * be set before execute, and equality depends only on it.
 */
package com.selratia.base.ui.files;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.net.Uri;
import android.os.RemoteException;
import android.os.SystemClock;

import com.selratia.base.ApplicationComponentImpl;
import com.selratia.base.BaseApplication;
import com.selratia.base.DocumentsCopyFilesTaskFactory;
import com.selratia.base.files.Attachable;
import com.selratia.base.files.DocumentsDirectory;
import com.selratia.base.files.FileDirectory;
import com.selratia.base.files.FileInfo;
import com.selratia.base.files.FilesDirectory;
import com.selratia.base.files.FileWriter;
import com.selratia.base.files.ImportRequest;
import com.selratia.base.files.MultipleFileImportRequest;
import com.selratia.base.files.UniqueFileFactory;
import com.selratia.base.provider.ProviderContract.FileRecords;
import com.selratia.base.util.CursorHelpers;
import com.selratia.base.util.SessionPreferences;
import com.selratia.base.util.ThrowingCallable;
import com.google.common.base.Supplier;

import app.analytics.GatheringReporter;
import app.analytics.events.FilesImportEvent;
import app.upload.UploadScheduler;
import notification.CompanyRelations;
import kotlin.io.FilesKt;
import checks.Preconditions;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class DocumentsCopyFilesTask implements ThrowingCallable {

    /**
     * Must be assigned before execute; equals and hashCode depend on this field alone.
     */
    public MultipleFileImportRequest request;
    public final ContentResolver contentResolver;
    public final FileWriter fileCopier;
    public final CursorHelpers nullGuard;
    public final CompanyRelations cacheCleaner;
    public final GatheringReporter eventTracker;
    public final UploadScheduler uploadNotifier;
    public final UniqueFileFactory fileLocator;

    /**
     * Every dependency comes from the application component, so BaseApplication.instance must be
     * initialised before this task is constructed.
     */
    public DocumentsCopyFilesTask() {
        DocumentsCopyFilesTaskFactory factory = BaseApplication.instance.appComponent.documentsCopyFilesTaskFactory(new DocumentsCopyFilesTaskModule());
        ApplicationComponentImpl appComponent = factory.appComponent;
        contentResolver = appComponent.getContentResolver();
        fileCopier = appComponent.createFilesUtil();
        nullGuard = new CursorHelpers();
        Object instance = CompanyRelations.instance;
        Context context = appComponent.getContext();
        DocumentsDirectory documentsDirectory = new DocumentsDirectory(context);
        FileDirectory dirProvider = factory.documentsCopyFilesTaskModule.provideDirProvider(documentsDirectory);
        Preconditions.checkNotNull(dirProvider);
        cacheCleaner = new CompanyRelations(6, dirProvider);
        eventTracker = appComponent.gatheringReporterProvider.get();
        uploadNotifier = appComponent.createUploaderLauncher();
        fileLocator = appComponent.createFileUniquePathGenerator();
    }

    @Override
    public final Object execute() throws Exception {
        final List<ImportRequest> requests = request.buildRequests();
        // The start time is taken before copying. The finally block adds the end time and reports
        // the event on success and on failure, with the exception attached when there is one.
        final FilesImportEvent event = new FilesImportEvent(SystemClock.elapsedRealtime(), requests);
        try {
            copyFiles(requests);
        } catch (Exception e) {
            event.error = e;
            throw e;
        } finally {
            event.endTime = SystemClock.elapsedRealtime();
            eventTracker.buildSystemReport(event);
        }

        // Reached only when copying succeeded, because the catch block rethrows.
        uploadNotifier.keep();

        // The result is the number of import requests, boxed as an Integer.
        return requests.size();
    }

    public final void copyFiles(List<ImportRequest> requests) throws IOException {
        final ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        final List<Uri> copiedUris = new ArrayList<>();
        boolean filesCopied = false;

        try {
            for (ImportRequest current : requests) {
                copiedUris.add(copyFileAndAddOperations(current, operations));
            }

            // The batch is applied only after every file has been copied, so no rows are written
            // when a copy fails part way.
            contentResolver.applyBatch("com.selratia.base.provider.PjProvider", operations);
            // The flag is set before cleanup, so an exception from clearExternalPictures does not
            // delete copies that are already recorded.
            filesCopied = true;
            cacheCleaner.clearExternalPictures();
        } catch (RemoteException | OperationApplicationException e) {
            // Provider failures are wrapped in IOException so the method keeps its single checked
            // exception type.
            throw new IOException("ContentProvider error", e);
        } finally {
            // Rollback removes the whole parent directory of each copied file. A file whose own
            // copy failed was already cleaned up in copyFileAndAddOperations and never reached
            // copiedUris.
            if (!filesCopied) {
                for (Uri uri : copiedUris) {
                    final File dir = new File(uri.getPath()).getParentFile();
                    if (dir != null) {
                        FilesKt.deleteRecursively(dir);
                    }
                }
            }
        }
    }

    public final Uri copyFileAndAddOperations(ImportRequest current, ArrayList<ContentProviderOperation> operations) throws IOException {
        final FileInfo fileInfo = current.fileInfo;
        // A file with no name passes null to createFile.
        final File file = fileLocator.createFile(FilesDirectory.DOCUMENTS, fileInfo.getFilename() != null ? fileInfo.getFilename().getName() : null);
        try {
            fileCopier.write(app.perf.log.Preconditions.resolveFileSource(contentResolver, fileInfo), file, false, fileInfo.getFileSize());
        } catch (Exception e) {
            final File dir = file.getParentFile();
            if (dir != null) {
                FilesKt.deleteRecursively(dir);
            }
            throw e;
        }

        final Uri uri = Uri.fromFile(file);
        // This is the index the file-record insert is about to take. For the second request,
        // operations already holds 2 entries, so the record goes in at 2 and the row at 3 reads
        // upload_id from result 2.
        final int operationReference = operations.size();

        final ContentValues fileRecordValues = new ContentValues();
        fileRecordValues.put("file_name", fileInfo.getFilename() != null ? fileInfo.getFilename().getName() : null);
        // The size is read from the copied file on disk, not from the size that fileInfo reports.
        fileRecordValues.put("file_size", new File(uri.getPath()).length());
        fileRecordValues.put("content_type", fileInfo.getContentType());
        fileRecordValues.put("local_uri", uri.toString());
        Supplier<SessionPreferences> sessionSupplier = SessionPreferences.sessionSupplier;
        SessionPreferences.Provider.get();
        fileRecordValues.put("user_id", SessionPreferences.getCurrentUserId());
        // New records start marked cached and not notified.
        fileRecordValues.put("cached", 1);
        fileRecordValues.put("notified", 0);

        operations.add(ContentProviderOperation.newInsert(FileRecords.CONTENT_URI)
                                               .withValues(fileRecordValues)
                                               .build());

        final ContentValues attachableValues = new ContentValues();
        final Attachable attachable = current.attachable;
        attachableValues.put("attachable_id", attachable.id);
        SessionPreferences.Provider.get();
        attachableValues.put("user_id", SessionPreferences.getCurrentUserId());

        // the upload row points back to the file record inserted above
        operations.add(ContentProviderOperation.newInsert(attachable.buildDocumentsUri())
                .withValues(attachableValues)
                .withValueBackReference("upload_id", operationReference)
                .build());
        return uri;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DocumentsCopyFilesTask)) {
            return false;
        }
        DocumentsCopyFilesTask task = (DocumentsCopyFilesTask) o;
        // Two tasks are equal when their requests are equal, whatever their injected dependencies.
        return Preconditions.equal(request, task.request);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{request});
    }

    public static class DocumentsCopyFilesTaskModule {

        public FileDirectory provideDirProvider(DocumentsDirectory dirProvider) {
            return dirProvider;
        }
    }
}
