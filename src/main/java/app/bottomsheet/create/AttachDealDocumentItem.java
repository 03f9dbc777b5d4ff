/*
 * Bottom-sheet action that opens the document repository's picker for the deal named by the item's
 * uri. It is enabled only when the host activity reports documents as enabled.
 */
package app.bottomsheet.create;

import android.app.Activity;

import app.document.AttachableType;
import com.selratia.base.files.Attachable;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.files.DocumentRepositoryActivity;

public final class AttachDealDocumentItem extends BottomSheetItemList.ActivityBottomSheetItem {
    public AttachDealDocumentItem(Activity activity, int i, int i2) {
        super(activity, i, i2);
    }

    @Override // app.bottomsheet.create.BottomSheet.BottomSheetItem
    public final void perform() {
        // The id is parsed from uri with the booking insert helper, so uri must be set first. The
        // result returns to the host with request code 3, the same as the contact variant.
        this.activity.startActivityForResult(DocumentRepositoryActivity.createPickIntent(new Attachable(ProviderContract.BookingInsertUri.idFromUri(this.uri), AttachableType.DEAL)), 3);
    }

    @Override // app.bottomsheet.create.BottomSheet.BottomSheetItem
    public final boolean isEnabled() {
        Activity activity = this.activity;
        // A host that does not implement BottomSheetItemsDataProvider makes this throw instead of
        // hiding the item.
        if (activity instanceof BottomSheetItemList.BottomSheetItemsDataProvider) {
            return ((BottomSheetItemList.BottomSheetItemsDataProvider) activity).isDocumentsEnabled();
        }
        throw new IllegalStateException("Activity hosting BottomSheetItem has to implement BottomSheetItemsDataProvider interface!");
    }
}
