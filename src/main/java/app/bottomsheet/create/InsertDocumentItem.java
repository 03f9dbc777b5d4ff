/*
 * Bottom-sheet action that starts an insert on the documents sub-path of the current uri and is
 * always enabled.
 */
package app.bottomsheet.create;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class InsertDocumentItem extends BottomSheetItemList.ActivityBottomSheetItem {
    @Override // app.bottomsheet.create.BottomSheet.BottomSheetItem
    public final void perform() {
        // For a uri ending in items/7, the target becomes items/7/documents. The result returns
        // with request code 1.
        this.activity.startActivityForResult(new Intent("android.intent.action.INSERT", Uri.withAppendedPath(this.uri, "documents")), 1);
    }

    @Override // app.bottomsheet.create.BottomSheet.BottomSheetItem
    public final boolean isEnabled() {
        return true;
    }

    public InsertDocumentItem(Activity activity, int i, int i2) {
        super(activity, i, i2);
    }
}
