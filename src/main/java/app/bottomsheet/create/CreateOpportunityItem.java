/*
 * Bottom-sheet action that starts an insert for the Booking model under the current uri. It is
 * enabled when the host reports opportunities as enabled.
 */
package app.bottomsheet.create;

import android.app.Activity;
import android.content.Intent;

import com.selratia.base.api.model.Booking;
import com.selratia.base.provider.ProviderContract;

public final class CreateOpportunityItem extends BottomSheetItemList.ActivityBottomSheetItem {
    public CreateOpportunityItem(Activity activity, int i, int i2) {
        super(activity, i, i2);
    }

    @Override // app.bottomsheet.create.BottomSheet.BottomSheetItem
    public final void perform() {
        // forModel derives the target from this.uri, so uri must be set first. The result returns
        // with request code 1.
        this.activity.startActivityForResult(new Intent("android.intent.action.INSERT", ProviderContract.forModel(this.uri, Booking.class)), 1);
    }

    @Override // app.bottomsheet.create.BottomSheet.BottomSheetItem
    public final boolean isEnabled() {
        Activity activity = this.activity;
        // A host without BottomSheetItemsDataProvider makes this throw instead of hiding the item.
        if (activity instanceof BottomSheetItemList.BottomSheetItemsDataProvider) {
            return ((BottomSheetItemList.BottomSheetItemsDataProvider) activity).isOpportunitiesEnabled();
        }
        throw new IllegalStateException("Activity hosting BottomSheetItem has to implement BottomSheetItemsDataProvider interface!");
    }
}
