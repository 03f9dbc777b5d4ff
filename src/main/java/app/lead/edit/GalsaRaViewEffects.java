/*
 * Decides, when the lead form is saved, whether the user must first pick an unqualify reason, and
 * delivers the outcome as an Effect. confirmIfStageUnqualified checks the status change against
 * the content provider. When needed, it shows a selection dialog of reasons, then waits for the
 * activity result with the same request code and maps it through ActivityResultMapper.
 * EffectToStateMapper turns the resulting Update or Ignore into form events.
 */
package app.lead.edit;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;

import app.contacts.dialog.SelectionListDialogFragment;
import com.selratia.base.R;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.things.edit.model.FieldValue;
import java.util.Map;
import id.ThingActivityHost;
import kotlin.jvm.internal.Intrinsics;
import galsara.GalsaRaEvent;

public final class GalsaRaViewEffects {

    public final ThingActivityHost activityResultHelper;

    public final ContentResolver contentResolver;

    /**
     * Base of the two outcomes of the save-time check: Ignore is a stateless singleton, and Update
     * carries a value for the UnqualifiedReason field.
     */
    public abstract static class Effect {

        public static final class Update extends Effect {

            public final GalsaRaEvent.UnqualifiedReason identifier;

            public final FieldValue.LongValue value;

            public Update(GalsaRaEvent.UnqualifiedReason identifier, FieldValue.LongValue value) {
                Intrinsics.checkNotNullParameter(identifier, "identifier");
                this.identifier = identifier;
                this.value = value;
            }

            @Override
            public boolean equals(Object other) {
                if(this == other) return true;
                if(!(other instanceof Update)) {
                    return false;
                }
                GalsaRaEvent.UnqualifiedReason otherIdentifier = ((Update)other).identifier;
                if(!Intrinsics.areEqual(this.identifier, otherIdentifier)) {
                    return false;
                }
                if(!Intrinsics.areEqual(this.value, ((Update)other).value)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                // Long hash of the chosen id plus 31 times the identifier's hash, covering the
                // same two fields equals compares.
                return Long.hashCode(this.value.value) + this.identifier.hashCode() * 31;
            }

            @Override
            public String toString() {
                return "Update(identifier=" + this.identifier + ", value=" + this.value + ")";
            }
        }


        public static final class Ignore extends Effect {

            public static final Ignore instance = new Ignore();
        }

    }

    public GalsaRaViewEffects(ContentResolver contentResolver, ThingActivityHost activityResultHelper) {
        // Only activityResultHelper is null-checked; contentResolver is stored as given.
        Intrinsics.checkNotNullParameter(activityResultHelper, "activityResultHelper");
        this.contentResolver = contentResolver;
        this.activityResultHelper = activityResultHelper;
    }

    /**
     * Request code of the unqualify-reason prompt shown before saving; the form's own reason editor
     * uses another one.
     */
    public static final int RC_UNQUALIFIED_REASON_ON_SAVE = 10;

    /**
     * When the status changed to an unqualified one, no reason is chosen yet and reasons exist,
     * asks for the reason: a choice becomes an Update of the reason field and cancelling becomes
     * Ignore. Any other save gets Ignore at once.
     */
    public final rx.Observable<Effect> confirmIfStageUnqualified(Map<GalsaRaEvent, ? extends FieldValue> originalData, Map<GalsaRaEvent, ? extends FieldValue> currentData) {
        FieldValue status = currentData.get(GalsaRaEvent.Status.INSTANCE);
        // The cheap map checks run first, and || short-circuits, so the two provider queries run
        // only when all earlier checks pass. Example: the status changed to 7, no reason is set
        // yet, status 7 has a non-zero is_unqualified and at least one reason exists, so the
        // dialog is shown. If the status is unchanged or is not a LongValue, Ignore is emitted at
        // once.
        if (!(status instanceof FieldValue.LongValue) || status.equals(originalData.get(GalsaRaEvent.Status.INSTANCE))
                || currentData.get(GalsaRaEvent.UnqualifiedReason.INSTANCE) != null
                || !isUnqualifiedStatus(((FieldValue.LongValue) status).value) || !hasUnqualifiedReasons()) {
            return rx.Observable.just((Effect) Effect.Ignore.instance);
        }
        SelectionListDialogFragment dialog = new SelectionListDialogFragment();
        Bundle args = new Bundle();
        // The bundle tells the dialog which provider URI to list, its id and name columns, the
        // sort by position, and the title string.
        args.putParcelable("__key_bundle_uri_", ProviderContract.LeadUnqualifiedReasons.CONTENT_URI);
        args.putString("__key_bundle_id_column_", "id");
        args.putString("__key_bundle_name_column_", "name");
        args.putString("key_bundle_order_by_column", "position ASC");
        args.putInt("__key_bundle_title_resid_", R.string.lead_unqualified_reason_prompt);
        dialog.setArguments(args);
        // The dialog carries the same request code that is observed below, which ties its result
        // to this save.
        dialog.requestCode = RC_UNQUALIFIED_REASON_ON_SAVE;
        activityResultHelper.showDialog(dialog);
        // first() takes only the next result for this request code and then completes.
        return activityResultHelper.observeActivityResult(RC_UNQUALIFIED_REASON_ON_SAVE).first()
                .map(result -> (Effect) ActivityResultMapper.instance.invoke(result));
    }

    /**
     * True only when the status row exists and its is_unqualified column is non-zero; a null
     * cursor or no matching row yields false.
     */
    private boolean isUnqualifiedStatus(long statusId) {
        Cursor cursor = contentResolver.query(ProviderContract.LeadStatusUris.CONTENT_URI, new String[]{"is_unqualified"}, "id=?", new String[]{String.valueOf(statusId)}, null);
        if (cursor == null) {
            return false;
        }
        try {
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            // Closing in finally frees the cursor on both the return and the exception path.
            cursor.close();
        }
    }

    /**
     * True when the reasons table has at least one row; a null cursor yields false, which skips
     * the dialog.
     */
    private boolean hasUnqualifiedReasons() {
        Cursor cursor = contentResolver.query(ProviderContract.LeadUnqualifiedReasons.CONTENT_URI, new String[]{"id"}, null, null, null);
        if (cursor == null) {
            return false;
        }
        try {
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }
}
