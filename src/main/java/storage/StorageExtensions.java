package storage;

import android.net.Uri;

import com.selratia.base.files.FileOpenRequestInfo;

import java.io.File;

/**
 * Checks on the files the app keeps on the device.
 */
public final class StorageExtensions {

    private StorageExtensions() {
    }

    /**
     * Whether the file can be opened from the device: it is marked cached and, for a file uri, the
     * file is still there.
     */
    public static boolean isAvailable(FileOpenRequestInfo file) {
        Uri localUri = file.getLocalUri();
        if (!file.isCached() || localUri == null) {
            return false;
        }
        return !"file".equals(localUri.getScheme()) || new File(localUri.getPath()).exists();
    }
}
