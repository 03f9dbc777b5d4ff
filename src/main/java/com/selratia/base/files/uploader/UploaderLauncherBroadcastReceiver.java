/*
 * Handles a broadcast in three steps. First the Hilt base class injects the two fields, then the
 * scheduled upload work is replaced, and finally the tracker is told that uploading finished.
 */
package com.selratia.base.files.uploader;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

import app.upload.UploadScheduler;
import app.upload.UploadTracker;

public final class UploaderLauncherBroadcastReceiver extends Hilt_UploaderLauncherBroadcastReceiver {
    public static final int DEFAULT_FLAGS;
    public UploadTracker notificationsProcessor;
    public UploadScheduler uploaderLauncher;

    static {
        DEFAULT_FLAGS = 0;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Must run first, because the two fields below are set only by the injection in the base
        // class.
        super.onReceive(context, intent);
        UploadScheduler uploadScheduler = this.uploaderLauncher;
        // A field left uninjected throws before any work is scheduled, the same way an
        // uninitialised Kotlin lateinit property does.
        if (uploadScheduler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("uploaderLauncher");
            throw null;
        }
        uploadScheduler.replace();
        UploadTracker uploadTracker = this.notificationsProcessor;
        if (uploadTracker != null) {
            uploadTracker.onUploadFinished();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("notificationsProcessor");
            throw null;
        }
    }
}
