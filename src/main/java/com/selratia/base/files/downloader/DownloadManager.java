/*
 * Declares the download contract and an immutable percentage value. download takes the destination
 * file, the source URL and the expected size, and returns a Flowable. DownloadProgress holds a
 * whole-number percentage.
 */
package com.selratia.base.files.downloader;

import java.io.File;

import io.reactivex.Flowable;
import text.StringBuilderHelper;

public interface DownloadManager {

    /**
     * Two instances are equal exactly when their percentages match, and hashCode agrees with that
     * equality.
     */
    final class DownloadProgress {
        public final int percentComplete;

        public DownloadProgress(int percentComplete) {
            this.percentComplete = percentComplete;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DownloadProgress)) {
                return false;
            }
            return this.percentComplete == ((DownloadProgress) obj).percentComplete;
        }

        public int hashCode() {
            return Integer.hashCode(this.percentComplete);
        }

        public String toString() {
            return StringBuilderHelper.appendAndClose(new StringBuilder("DownloadProgress(percentComplete="), this.percentComplete, ')');
        }
    }

    Flowable download(File file, String url, long fileSize);
}
