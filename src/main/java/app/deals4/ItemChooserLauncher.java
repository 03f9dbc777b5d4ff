/*
 * Opens a list dialog for picking a loss or unqualified reason and writes the picked reason back
 * to a content provider row. showItemChooser packs the reason type's uri, name column, ordering
 * and title into the dialog's arguments, along with a result intent that carries the stage id.
 * applyChosenItem later reads the chosen item id and that stage id from an intent and issues one
 * update on the given uri. The two methods share only the extra keys, not any instance state.
 */
package app.deals4;

import analytics.Analytics;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.fragment.app.Fragment;

import com.selratia.base.R;
import com.selratia.base.provider.ProviderContract;

import contentops.ContentValuesHelper;
import query.QueryExecutor;
import query.SelectionBuilder;

import app.contacts.dialog.SelectionListDialogFragment;

public final class ItemChooserLauncher {

    public final Context context;
    public final LatestEntityLoaderCallbacks loaderCallbacks;
    public final Analytics tracker;

    /**
     * Each constant pairs a provider uri with a prompt string; both constants use the "name"
     * column and "position ASC" ordering set in the constructor.
     */
    public enum ChooserReasonType {
        LOSS_REASON(ProviderContract.LossReasons.CONTENT_URI, R.string.loss_reason_prompt),
        UNQUALIFIED_REASON(ProviderContract.UnqualifiedReasons.CONTENT_URI, R.string.unqualified_reason_prompt);

        private final String mColumnName;
        private final String mOrderByExpr;
        private final int mTitleRes;
        private final Uri mUri;

        ChooserReasonType(Uri uri, int titleRes) {
            this.mUri = uri;
            this.mColumnName = "name";
            this.mTitleRes = titleRes;
            this.mOrderByExpr = "position ASC";
        }

        public final String getColumnName() {
            return this.mColumnName;
        }

        public final String getOrderByExpr() {
            return this.mOrderByExpr;
        }

        public final int getTitleRes() {
            return this.mTitleRes;
        }

        public final Uri getUri() {
            return this.mUri;
        }
    }

    public ItemChooserLauncher(Context context, Analytics tracker) {
        this.loaderCallbacks = new LatestEntityLoaderCallbacks(context);
        this.context = context;
        this.tracker = tracker;
    }

    /**
     * The dialog is set up with fragment as its target and requestCode as the request code;
     * stageId may be null.
     */
    public static void showItemChooser(ChooserReasonType chooserReasonType, Fragment fragment, int requestCode, Long stageId) {
        Uri uri = chooserReasonType.getUri();
        String columnName = chooserReasonType.getColumnName();
        String orderByExpr = chooserReasonType.getOrderByExpr();
        int titleRes = chooserReasonType.getTitleRes();
        // The stage id travels in this intent under "key_stage_id", the same key that
        // applyChosenItem reads.
        Intent resultIntent = new Intent().putExtra("key_stage_id", stageId);
        SelectionListDialogFragment selectionListDialogFragment = new SelectionListDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("__key_bundle_uri_", uri);
        bundle.putString("__key_bundle_id_column_", "id");
        bundle.putString("__key_bundle_name_column_", columnName);
        bundle.putString("key_bundle_order_by_column", orderByExpr);
        bundle.putInt("__key_bundle_title_resid_", titleRes);
        bundle.putParcelable("key_bundle_result_intent", resultIntent);
        selectionListDialogFragment.setArguments(bundle);
        selectionListDialogFragment.setTargetFragment(fragment, requestCode);
        selectionListDialogFragment.show(fragment.getFragmentManager(), "item_chooser_fragment");
    }

    /**
     * Returns the chosen id, or null when intent is null or has no chosen-item extra; that null is
     * also what gets put under columnName.
     */
    public final Long applyChosenItem(Uri uri, Intent intent, String columnName) {
        // The 0 default never applies, because hasExtra is checked first.
        Long chosenItemId = (intent == null || !intent.hasExtra("__key_intent_chosen_item_id_")) ? null : Long.valueOf(intent.getLongExtra("__key_intent_chosen_item_id_", 0L));
        Long stageId = (intent == null || !intent.hasExtra("key_stage_id")) ? null : Long.valueOf(intent.getLongExtra("key_stage_id", 0L));
        // No conditions are added to this builder, so the selection passed to update carries none
        // from this method.
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ContentValues contentValues = new ContentValues();
        ContentValuesHelper.put(contentValues, chosenItemId, columnName);
        // Every update sets modified_flag to 1, whether or not an item was chosen.
        ContentValuesHelper.put(contentValues, (Integer) 1, "modified_flag");
        // pipeline_stage_id is written only when the intent carried a stage id; otherwise that
        // column is left out of the values.
        if (stageId != null) {
            ContentValuesHelper.put(contentValues, stageId, "pipeline_stage_id");
        }
        ContentResolver contentResolver = this.context.getContentResolver();
        try {
            QueryExecutor queryExecutor = new QueryExecutor(1, contentResolver);
            queryExecutor.update(uri, contentValues, selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs());
            return chosenItemId;
        } catch (RemoteException e) {
            // RemoteException is rethrown unchecked, so callers get a RuntimeException rather than
            // a null result.
            throw new RuntimeException("Unexpected exception: ", e);
        }
    }
}
