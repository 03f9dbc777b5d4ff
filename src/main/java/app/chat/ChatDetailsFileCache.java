/*
 * File directory named chat_details that sits under the app's cache directory, because getFilesDir
 * is overridden to return it. Android may therefore clear these files when storage runs low.
 */
package app.chat;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import com.selratia.base.files.FileDirectory;

import java.io.File;

public final class ChatDetailsFileCache extends FileDirectory {
    public final Context context;

    public ChatDetailsFileCache(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public final String getFolderName() {
        return "chat_details";
    }

    @Override
    public final File getFilesDir() {
        File cacheDir = this.context.getCacheDir();
        Intrinsics.checkNotNullExpressionValue(cacheDir, "getCacheDir(...)");
        return cacheDir;
    }
}
