package com.selratia.base.files;

import android.content.Context;

/**
 * Files directory whose folder name comes from FilesDirectory.DOCUMENTS.
 */
public final class DocumentsDirectory extends FileDirectory {
    @Override // com.selratia.base.files.FileDirectory
    public final String getFolderName() {
        return FilesDirectory.DOCUMENTS.getDirName();
    }

    public DocumentsDirectory(Context context) {
        super(context);
    }
}
