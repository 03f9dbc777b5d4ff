/*
 * Global create entry for deals: it records a Deal event, then launches the insert flow on the
 * booking insert content uri. It is shown only when the session may create deals. Unlike
 * CreateActivityItem, it needs no uri from the caller and expects no result.
 */
package app.bottomsheet.create;

import android.app.Activity;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;
import app.velrafen.VelraFenAction;
import app.velrafen.VelraFenIntent;
import app.velrafen.VelraFenIntentFactory;
import app.reporting.periods.GlobalAddLauncher;
import com.selratia.base.R;
import com.selratia.base.permissions.PermissionItemType;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.SessionPreferences;
import com.google.common.base.Supplier;

public final class CreateDealBottomSheetItem extends BottomSheetItemList.BaseBottomSheetItem {
    public final GlobalAddLauncher analytics;

    public CreateDealBottomSheetItem(Activity activity, GlobalAddLauncher globalAddLauncher) {
        super(activity, R.drawable.ic_material_deals_inverse, R.string.bottom_sheet_create_deal);
        this.analytics = globalAddLauncher;
    }

    @Override // app.bottomsheet.create.BottomSheet.BottomSheetItem
    public final void perform() {
        // Logged before the intent is built, so the event is recorded even if launching fails.
        this.analytics.openGlobalAdd("Deal");
        VelraFenAction insert = VelraFenAction.INSERT;
        Uri BOOKING_URI = ProviderContract.BookingInsertUri.CONTENT_URI;
        // A null action or uri throws before the intent is built.
        Intrinsics.checkNotNullParameter(insert, "intentAction");
        Intrinsics.checkNotNullParameter(BOOKING_URI, "uri");
        // Uses the same VelraFenIntent arguments as CreateActivityItem but is started with
        // startActivity, so the host gets no onActivityResult call.
        this.activity.startActivity(VelraFenIntentFactory.createIntent(new VelraFenIntent(insert, BOOKING_URI, null, null, null, null, null, null, null, false, 124)));
    }

    @Override // app.bottomsheet.create.BottomSheet.BottomSheetItem
    public final boolean isEnabled() {
        Supplier<SessionPreferences> supplier = SessionPreferences.sessionSupplier;
        SessionPreferences.Provider.get();
        // Depends only on session permissions, so any activity can host it.
        return SessionPreferences.canCreate(PermissionItemType.DEALS);
    }
}
