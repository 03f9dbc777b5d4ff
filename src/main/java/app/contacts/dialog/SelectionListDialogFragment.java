/*
 * A single-choice list dialog filled from a content query. onCreate reads the item Uri, title, id,
 * name and order columns, plus an optional preselected id, from the arguments. onCreateDialog
 * builds a SimpleCursorAdapter over the name column and starts loader 0. onCreateLoader queries
 * the id column as _id together with the name column. onLoadFinished either swaps the cursor in
 * and checks the preselected row, or, when nothing came back, dismisses and reports
 * RESULT_CANCELED. Every result goes through finishWithResult, to the target fragment or else to
 * an ActivityResultHandler activity.
 */
package app.contacts.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.selratia.base.R;
import com.selratia.base.ui.emails.DialogOptionClickListener;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.ResultFunction;

import java.util.ArrayList;
import java.util.Collections;

import account.QueryParams;
import app.cursors.IdentityCursorMapper;
import loaders.CursorQueryLoader;
import query.ProjectionBuilder;
import query.SelectionBuilder;
import app.helpers.ArrayUtils;

public class SelectionListDialogFragment extends RequestCodeDialogFragment implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Starts with no cursor; onLoadFinished fills it and onLoaderReset clears it.
     */
    public SimpleCursorAdapter adapter;

    public Uri itemUri;
    public String idColumn;
    public String nameColumn;
    public String orderByColumn;
    /**
     * Null when the argument was absent, meaning no row is pre-checked.
     */
    public Long selectedItemId;
    public int titleResId;

    /**
     * Argument keys read back in onCreate.
     */
    protected static final String KEY_URI_BUNDLE = "__key_bundle_uri_";

    protected static final String KEY_TITLE_RESID_BUNDLE = "__key_bundle_title_resid_";
    protected static final String KEY_NAME_COLUMN_BUNDLE = "__key_bundle_name_column_";
    protected static final String KEY_ID_COLUMN_BUNDLE = "__key_bundle_id_column_";

    protected static final String KEY_ORDER_BY_COLUMN_BUNDLE = "key_bundle_order_by_column";

    protected static final String KEY_SELECTED_ITEM_ID_BUNDLE = "key_bundle_selected_item_id";

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder b = new AlertDialog.Builder(getActivity());

        b.setTitle(titleResId);

        // Flag 2 is CursorAdapter's FLAG_REGISTER_CONTENT_OBSERVER, so the adapter watches its
        // cursor for changes.
        adapter = new SimpleCursorAdapter(
                getActivity(),
                R.layout.selectable_dialog_list_item,
                null,
                new String[] {nameColumn},
                new int[] {android.R.id.text1},
                2);

        final DialogOptionClickListener clickListener = new DialogOptionClickListener(7, this);
        b.setAdapter(adapter, clickListener);

        LoaderManager loaderManager = getLoaderManager();
        // initLoader reuses an existing loader 0 when the dialog is recreated; onCreateLoader
        // builds only id 0.
        loaderManager.initLoader(0, null, this);

        AlertDialog dialog = b.create();

        // Add support for empty list
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // The progress layout serves as the empty view, so it shows while the list has no rows,
        // that is, until the load finishes.
        View view = inflater.inflate(R.layout.dialog_progressbar, null);
        ListView listView = dialog.getListView();
        listView.setEmptyView(view);
        // Single-choice mode lets setItemChecked mark exactly one row.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        return dialog;
    }

    /**
     * The target fragment takes priority and gets its target request code. The activity gets the
     * fragment's requestCode. If neither exists, the result is dropped.
     */
    public final void finishWithResult(int resultCode, Intent data) {
        if (this.getTargetFragment() != null) {
            this.getTargetFragment().onActivityResult(this.getTargetRequestCode(), resultCode, data);
        } else if (this.getActivity() instanceof ActivityResultHandler){
            ((ActivityResultHandler) this.getActivity()).onActivityResult(this.requestCode, resultCode, data);
        }
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Back or an outside tap reports RESULT_CANCELED with null data.
        finishWithResult(Activity.RESULT_CANCELED, null);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();

        itemUri = args.getParcelable(KEY_URI_BUNDLE);
        if (itemUri == null) {
            // The Uri is the only required argument. A missing title reads as 0, and missing
            // column names read as null.
            throw new IllegalArgumentException("Item's URI was not specified!");
        }

        titleResId = args.getInt(KEY_TITLE_RESID_BUNDLE);
        nameColumn = args.getString(KEY_NAME_COLUMN_BUNDLE);
        idColumn = args.getString(KEY_ID_COLUMN_BUNDLE);

        orderByColumn = args.getString(KEY_ORDER_BY_COLUMN_BUNDLE);

        // containsKey keeps an absent id as null rather than getLong's default of 0.
        if (args.containsKey(KEY_SELECTED_ITEM_ID_BUNDLE)) {
            selectedItemId = args.getLong(KEY_SELECTED_ITEM_ID_BUNDLE);
        }
    }

    @Override
    public final Loader<Cursor> onCreateLoader(int id, Bundle args) {
        if (id == 0) {
            Uri uri = itemUri;
            ArrayList list = new ArrayList<>();
            SelectionBuilder selection = new SelectionBuilder();
            ProjectionBuilder projection = new ProjectionBuilder();
            // CursorAdapter needs a column named _id, so the id column is aliased. For example, an
            // idColumn of "remote_id" becomes "remote_id AS _id".
            String[] columns = {idColumn + " AS _id", nameColumn};
            Collections.addAll(projection.columns, columns);
            String orderBy = orderByColumn;
            // With no order column the sort order stays null, so the provider's default order
            // applies.
            String sortOrder = orderBy != null ? orderBy : null;
            FragmentActivity activity = getActivity();
            return new CursorQueryLoader<>(activity,
                    new QueryParams(uri, projection.build(), selection.getSelection(), selection.getSelectionArgs(), sortOrder, 9),
                    ImmutableList.copyOf(list),
                    new ResultFunction(IdentityCursorMapper.INSTANCE));
        }

        // Any loader id other than 0 gets no loader.
        return null;
    }

    @Override
    public final void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Rows are shown only when the cursor has at least one.
        if (cursor != null && cursor.getCount() > 0) {
            adapter.swapCursor(cursor);

            if (selectedItemId != null) {
                AlertDialog dialog = (AlertDialog) getDialog();
                ListView list = dialog.getListView();
                // Finds the adapter position whose _id equals the preselected id, so the matching
                // row can be checked.
                int index = ArrayUtils.findPositionById(adapter, selectedItemId);
                list.setItemChecked(index, true);
            }
        } else {
            // close dialog
            dismiss();
            // dismiss() does not call onCancel, so this is the only result sent; it carries an
            // empty Intent where onCancel sends null.
            finishWithResult(Activity.RESULT_CANCELED, new Intent());
        }
    }

    @Override
    public final void onLoaderReset(Loader<Cursor> loader) {
        // Drops the adapter's reference when the loader resets; the loader owns the cursor.
        adapter.swapCursor(null);
    }
}
