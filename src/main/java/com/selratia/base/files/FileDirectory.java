/*
 * Resolves a named folder under the app's internal files directory. Subclasses supply the folder
 * name.
 */
package com.selratia.base.files;

import android.content.Context;

import java.io.File;

public abstract class FileDirectory {
    public final Context context;

    public FileDirectory(Context context) {
        this.context = context;
    }

    public abstract String getFolderName();

    /**
     * For example, if getFilesDir() is "/x/files" and getFolderName() returns "docs", the result
     * is "/x/files/docs/", with a trailing slash.
     */
    public final String getDirectoryPath() {
        return getFilesDir().getAbsolutePath() + "/" + getFolderName() + "/";
    }

    public File getFilesDir() {
        return this.context.getFilesDir();
    }
}
