/*
 * Injects dependencies into an UploaderLauncherBroadcastReceiver.
 */
package app.upload;

import com.selratia.base.files.uploader.UploaderLauncherBroadcastReceiver;

public interface UploaderLauncherInjector {
    void inject(UploaderLauncherBroadcastReceiver uploaderLauncherBroadcastReceiver);
}
