/*
 * Bottom-sheet action that opens the document repository's picker for the contact named by the
 * item's uri. It shows itself only when the host activity reports documents as enabled.
 */
package app.bottomsheet.create;

import android.app.Activity;

import app.document.AttachableType;
import com.selratia.base.files.Attachable;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.files.DocumentRepositoryActivity;

public final class AttachContactDocumentItem extends BottomSheetItemList.ActivityBottomSheetItem {
    @Override // app.bottomsheet.create.BottomSheet.BottomSheetItem
    public final void perform() {
        // The contact id is parsed from uri, so uri must be set before perform runs. The picked
        // result reaches the host's onActivityResult with request code 3.
        this.activity.startActivityForResult(DocumentRepositoryActivity.createPickIntent(new Attachable(ProviderContract.ContactUris.idFromUri(this.uri), AttachableType.CONTACT)), 3);
    }

    @Override // app.bottomsheet.create.BottomSheet.BottomSheetItem
    public final boolean isEnabled() {
        Activity activity = this.activity;
        // The host activity must implement BottomSheetItemsDataProvider; any other host makes this
        // method throw rather than return false.
        if (activity instanceof BottomSheetItemList.BottomSheetItemsDataProvider) {
            return ((BottomSheetItemList.BottomSheetItemsDataProvider) activity).isDocumentsEnabled();
        }
        throw new IllegalStateException("Activity hosting BottomSheetItem has to implement BottomSheetItemsDataProvider interface!");
    }

    public AttachContactDocumentItem(Activity activity, int i, int i2) {
        super(activity, i, i2);
    }
}
