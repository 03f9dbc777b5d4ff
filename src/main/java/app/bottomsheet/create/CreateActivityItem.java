/*
 * Bottom-sheet action that starts the insert flow for a Deal-model record under the contact named
 * by uri. It is enabled only when the session may create deals. perform turns uri into a contact
 * id, rebuilds a nested uri from that id and launches the intent for a result.
 */
package app.bottomsheet.create;

import android.app.Activity;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;
import app.velrafen.VelraFenAction;
import app.velrafen.VelraFenIntent;
import app.velrafen.VelraFenIntentFactory;
import com.selratia.base.api.model.Deal;
import com.selratia.base.permissions.PermissionItemType;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.SessionPreferences;
import com.google.common.base.Supplier;

public final class CreateActivityItem extends BottomSheetItemList.ActivityBottomSheetItem {
    @Override // app.bottomsheet.create.BottomSheet.BottomSheetItem
    public final void perform() {
        long idFromUri = ProviderContract.ContactUris.idFromUri(this.uri);
        // The parsed id is passed to ensureExists before it is used to rebuild the contact uri.
        ProviderContract.ensureExists(idFromUri);
        ProviderContract.ensureExists(idFromUri);
        // Rebuilds the contact uri from the id, narrows it to the Deal model, then appends the
        // segment active, so the insert targets a path below that contact.
        Uri withAppendedPath = Uri.withAppendedPath(ProviderContract.forModel(ProviderContract.ContactUris.uriForId(idFromUri), Deal.class), "active");
        VelraFenAction insert = VelraFenAction.INSERT;
        // A null action or uri throws here, before any intent is built.
        Intrinsics.checkNotNullParameter(insert, "intentAction");
        Intrinsics.checkNotNullParameter(withAppendedPath, "uri");
        // VelraFenIntent receives the action and uri, nulls for the optional fields, false, and
        // 124. The result returns with request code 1.
        this.activity.startActivityForResult(VelraFenIntentFactory.createIntent(new VelraFenIntent(insert, withAppendedPath, null, null, null, null, null, null, null, false, 124)), 1);
    }

    @Override // app.bottomsheet.create.BottomSheet.BottomSheetItem
    public final boolean isEnabled() {
        Supplier<SessionPreferences> supplier = SessionPreferences.sessionSupplier;
        SessionPreferences.Provider.get();
        // The enabled state depends only on the session's create permission for deals, not on the
        // host activity, so any activity can host this item.
        return SessionPreferences.canCreate(PermissionItemType.DEALS);
    }

    public CreateActivityItem(Activity activity, int i, int i2) {
        super(activity, i, i2);
    }
}
