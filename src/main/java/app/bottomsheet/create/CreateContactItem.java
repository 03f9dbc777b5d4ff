/*
 * Bottom-sheet action that starts an insert for a Note under the current uri and is always
 * enabled.
 */
package app.bottomsheet.create;

import android.app.Activity;
import android.content.Intent;

import com.selratia.base.api.model.Note;
import com.selratia.base.provider.ProviderContract;

public final class CreateContactItem extends BottomSheetItemList.ActivityBottomSheetItem {
    @Override // app.bottomsheet.create.BottomSheet.BottomSheetItem
    public final void perform() {
        // uri must be set before this runs. The result returns with request code 1, the same code
        // the other insert items use.
        this.activity.startActivityForResult(new Intent("android.intent.action.INSERT", ProviderContract.forModel(this.uri, Note.class)), 1);
    }

    @Override // app.bottomsheet.create.BottomSheet.BottomSheetItem
    public final boolean isEnabled() {
        // Needs no host interface, so this never throws.
        return true;
    }

    public CreateContactItem(Activity activity, int i, int i2) {
        super(activity, i, i2);
    }
}
