package app.bottomsheet.create;

import android.app.Activity;

import app.document.AttachableType;
import com.selratia.base.files.Attachable;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.files.DocumentRepositoryActivity;

/**
 * Opens the document repository to attach files to the lead whose id comes from uri (the lead
 * screens' counterpart of AttachContactDocumentItem and AttachDealDocumentItem).
 */
public final class AttachLeadDocumentItem extends BottomSheetItemList.ActivityBottomSheetItem {
    @Override // app.bottomsheet.create.BottomSheet.BottomSheetItem
    public final void perform() {
        // Request code 3 marks document attachment results, as for contacts and deals.
        this.activity.startActivityForResult(DocumentRepositoryActivity.createPickIntent(new Attachable(ProviderContract.LeadUris2.idFromUri(this.uri), AttachableType.LEAD)), 3);
    }

    @Override // app.bottomsheet.create.BottomSheet.BottomSheetItem
    public final boolean isEnabled() {
        Activity activity = this.activity;
        if (activity instanceof BottomSheetItemList.BottomSheetItemsDataProvider) {
            return ((BottomSheetItemList.BottomSheetItemsDataProvider) activity).isDocumentsEnabled();
        }
        throw new IllegalStateException("Activity hosting BottomSheetItem has to implement BottomSheetItemsDataProvider interface!");
    }

    public AttachLeadDocumentItem(Activity activity, int i, int i2) {
        super(activity, i, i2);
    }
}
