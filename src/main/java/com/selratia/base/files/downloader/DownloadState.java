/*
 * Models the downloader's current activity as either the shared Idle value or Processing, which
 * carries the request being downloaded and its progress; DownloadStatusHolder starts at Idle and
 * publishes these values.
 */
package com.selratia.base.files.downloader;

import kotlin.jvm.internal.Intrinsics;

public abstract class DownloadState {

    public static final class Idle extends DownloadState {
        /**
         * Idle defines no equals, so comparisons use identity and callers share this instance.
         */
        public static final Idle INSTANCE = new Idle();
    }

    public static final class Processing extends DownloadState {
        public final DownloadRequest request;
        public final DownloadManager.DownloadProgress progress;

        public Processing(DownloadRequest request, DownloadManager.DownloadProgress progress) {
            Intrinsics.checkNotNullParameter(request, "request");
            Intrinsics.checkNotNullParameter(progress, "progress");
            this.request = request;
            this.progress = progress;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Processing)) {
                return false;
            }
            Processing processing = (Processing) obj;
            return Intrinsics.areEqual(this.request, processing.request) && Intrinsics.areEqual(this.progress, processing.progress);
        }

        @Override
        public final int hashCode() {
            // Hashes the request plus progress.percentComplete, not the whole progress object that
            // equals compares.
            return Integer.hashCode(this.progress.percentComplete) + (this.request.hashCode() * 31);
        }

        @Override
        public final String toString() {
            return "Processing(request=" + this.request + ", progress=" + this.progress + ")";
        }
    }
}
