/*
 * Sync task that empties the scratch entries table through the content resolver; the null
 * selection and arguments make the delete cover every row.
 */
package com.selratia.base.sync;

import android.content.ContentResolver;

import com.selratia.base.provider.ProviderContract;

public final class ClearTableTask implements SyncTask {
    public final ContentResolver contentResolver;

    public ClearTableTask(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }

    @Override // com.selratia.base.sync.SyncTask
    public final void execute() {
        this.contentResolver.delete(ProviderContract.ScratchEntries.CONTENT_URI, null, null);
    }
}
