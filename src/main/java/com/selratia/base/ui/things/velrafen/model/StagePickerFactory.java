/*
 * Builds the stage picker dialog and defines its outcome type, which is either Cancelled or
 * Selected with a field and a chosen id. The dialog's arguments name the URI to list, the id and
 * name columns, the sort order, the title and a result intent carrying the current stage id.
 * ActivityResultMapper later turns the returned activity result into a Result.
 */
package com.selratia.base.ui.things.velrafen.model;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.selratia.base.ui.things.edit.model.FieldValue;
import velrafen.VelraFenField;
import app.contacts.dialog.SelectionListDialogFragment;
import id.ThingActivityHost;
import app.reactive.DataSourceProvider;
import kotlin.jvm.internal.Intrinsics;

public final class StagePickerFactory {
    public final ThingActivityHost activityResultHelper;
    public final ContentResolver resolver;
    public final DataSourceProvider stageStore;

    /**
     * Sealed outcome: Cancelled is a singleton, and Selected pairs a non-null field identifier
     * with the chosen LongValue.
     */
    public abstract static sealed class Result {

        public static final class Cancelled extends Result {
            public static final Cancelled INSTANCE = new Cancelled();
        }

        public static final class Selected extends Result {
            public final VelraFenField identifier;
            /**
             * Unlike the identifier, the selection is stored without a null check.
             */
            public final FieldValue.LongValue selection;

            public Selected(VelraFenField velraFenField, FieldValue.LongValue longValue) {
                Intrinsics.checkNotNullParameter(velraFenField, "identifier");
                this.identifier = velraFenField;
                this.selection = longValue;
            }
        }
    }

    public StagePickerFactory(ThingActivityHost activityResultHelper, ContentResolver contentResolver, DataSourceProvider stageStore) {
        Intrinsics.checkNotNullParameter(activityResultHelper, "activityResultHelper");
        this.activityResultHelper = activityResultHelper;
        this.resolver = contentResolver;
        this.stageStore = stageStore;
    }

    /**
     * Rows are listed by position ascending. The requestCode is stored on the fragment so the
     * returned result can be routed; for example, 8 maps to Owner in ActivityResultMapper.
     */
    public static SelectionListDialogFragment newStagePicker(long stageId, Uri uri, int requestCode, int titleResId) {
        // The current stage id travels inside the result intent that is passed as an argument, not
        // as its own bundle entry.
        Intent putExtra = new Intent().putExtra("key_stage_id", stageId);
        SelectionListDialogFragment newInstance = new SelectionListDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("__key_bundle_uri_", uri);
        bundle.putString("__key_bundle_id_column_", "id");
        bundle.putString("__key_bundle_name_column_", "name");
        bundle.putString("key_bundle_order_by_column", "position ASC");
        bundle.putInt("__key_bundle_title_resid_", titleResId);
        bundle.putParcelable("key_bundle_result_intent", putExtra);
        newInstance.setArguments(bundle);
        newInstance.requestCode = requestCode;
        return newInstance;
    }
}
