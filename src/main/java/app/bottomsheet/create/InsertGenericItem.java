/*
 * Bottom-sheet action that starts an insert on the target TaskContract derives from the current
 * uri, and is always enabled.
 */
package app.bottomsheet.create;

import android.app.Activity;
import android.content.Intent;

import com.selratia.base.provider.ProviderContract;

public final class InsertGenericItem extends BottomSheetItemList.ActivityBottomSheetItem {
    @Override // app.bottomsheet.create.BottomSheet.BottomSheetItem
    public final void perform() {
        // uri must be set first. The result returns with request code 1, like the other insert
        // items.
        this.activity.startActivityForResult(new Intent("android.intent.action.INSERT", ProviderContract.TaskContract.fromUri(this.uri)), 1);
    }

    @Override // app.bottomsheet.create.BottomSheet.BottomSheetItem
    public final boolean isEnabled() {
        return true;
    }

    public InsertGenericItem(Activity activity, int i, int i2) {
        super(activity, i, i2);
    }
}
