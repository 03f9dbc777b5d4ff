/*
 * Gives the file-directory base class the email attachments folder name, taken from the
 * EMAIL_ATTACHMENTS directory entry.
 */
package com.selratia.base.emails.attachments;

import android.content.Context;

import com.selratia.base.files.FilesDirectory;
import com.selratia.base.files.FileDirectory;

public final class EmailAttachmentFileDirectory extends FileDirectory {
    @Override // com.selratia.base.files.FileDirectory
    public final String getFolderName() {
        return FilesDirectory.EMAIL_ATTACHMENTS.getDirName();
    }

    public EmailAttachmentFileDirectory(Context context) {
        super(context);
    }
}
