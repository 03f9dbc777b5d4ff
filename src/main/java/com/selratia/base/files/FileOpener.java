/*
 * Opens a stored file, identified by id, name and MIME type, from a Context.
 */
package com.selratia.base.files;

import android.content.Context;

public interface FileOpener {
    void openFile(Context context, long id, String fileName, String mimeType);
}
