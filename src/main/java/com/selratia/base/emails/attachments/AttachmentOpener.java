package com.selratia.base.emails.attachments;

import android.content.ContentResolver;
import android.content.Context;

import com.selratia.base.files.AttachmentStore;
import com.selratia.base.files.FileOpener;
import com.selratia.base.files.downloader.DownloadObserver;
import com.selratia.base.files.downloader.DownloadQueue;

/**
 * What an e-mail attachment row needs to open its file or to download it first: the stored files,
 * the file opener, the download queue and the observer of download requests.
 */
public final class AttachmentOpener {

    /** What a tap on an attachment did. */
    public enum Result {
        OPENED,
        DOWNLOAD_SCHEDULED
    }

    public final Context context;
    public final ContentResolver contentResolver;
    public final AttachmentStore storedFiles;
    public final FileOpener fileLauncher;
    public final DownloadQueue downloadService;
    public final DownloadObserver pendingDownloads;

    public AttachmentOpener(Context context, ContentResolver contentResolver, AttachmentStore storedFiles, FileOpener fileLauncher,
                            DownloadQueue downloadService, DownloadObserver pendingDownloads) {
        this.context = context;
        this.contentResolver = contentResolver;
        this.storedFiles = storedFiles;
        this.fileLauncher = fileLauncher;
        this.downloadService = downloadService;
        this.pendingDownloads = pendingDownloads;
    }
}
