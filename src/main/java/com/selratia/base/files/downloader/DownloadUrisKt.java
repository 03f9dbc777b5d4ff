/*
 * Maps each DocumentSourceType to its two provider uris. getContentUri gives the pending-download
 * uri that queries read, and getUploadUri gives the download-request uri that status updates write
 * to. DOCUMENT and EMAIL_ATTACHMENT each have their own pair. A null argument is rejected, and any
 * other enum value throws NoWhenBranchMatchedException, so a new source needs a branch in both
 * methods.
 */
package com.selratia.base.files.downloader;

import android.net.Uri;

import com.selratia.base.provider.ProviderContract;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadUrisKt {

    public static final Uri getContentUri(DocumentSourceType documentSourceType) {
        Uri uri;
        Intrinsics.checkNotNullParameter(documentSourceType, "<this>");
        switch (documentSourceType) {
            case DOCUMENT:
                uri = ProviderContract.DocumentPendingDownloads.CONTENT_URI;
                Intrinsics.checkNotNullExpressionValue(uri, "CONTENT_URI");
                break;
            case EMAIL_ATTACHMENT:
                uri = ProviderContract.EmailAttachmentPendingDownloads.CONTENT_URI;
                Intrinsics.checkNotNullExpressionValue(uri, "CONTENT_URI");
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return uri;
    }

    public static final Uri getUploadUri(DocumentSourceType documentSourceType) {
        Uri uri;
        Intrinsics.checkNotNullParameter(documentSourceType, "<this>");
        switch (documentSourceType) {
            case DOCUMENT:
                uri = ProviderContract.DocumentDownloadRequests.CONTENT_URI;
                Intrinsics.checkNotNullExpressionValue(uri, "CONTENT_URI");
                break;
            case EMAIL_ATTACHMENT:
                uri = ProviderContract.EmailAttachmentDownloadRequests.CONTENT_URI;
                Intrinsics.checkNotNullExpressionValue(uri, "CONTENT_URI");
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return uri;
    }
}
