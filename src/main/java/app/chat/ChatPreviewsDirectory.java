/*
 * FileDirectory that places a "chat_previews" folder inside the app's cache directory.
 */
package app.chat;

import android.content.Context;

import com.selratia.base.files.FileDirectory;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class ChatPreviewsDirectory extends FileDirectory {
    public final Context context5;

    @Override // com.selratia.base.files.FileDirectory
    public final File getFilesDir() {
        // The Android cache directory may be cleared by the system when storage runs low, so files
        // here can disappear between runs; a null result throws right away.
        File cacheDir = this.context5.getCacheDir();
        Intrinsics.checkNotNullExpressionValue(cacheDir, "getCacheDir(...)");
        return cacheDir;
    }

    @Override // com.selratia.base.files.FileDirectory
    public final String getFolderName() {
        return "chat_previews";
    }

    public ChatPreviewsDirectory(Context context5) {
        super(context5);
        this.context5 = context5;
    }
}
