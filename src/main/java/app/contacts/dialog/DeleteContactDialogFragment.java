/*
 * Builds the delete-contact dialog after two provider queries that run while the dialog is built.
 * The first maps the contact URI from the arguments to its "id" column. The second counts
 * non-deleted bookings tied to that id. With none, it shows a prompt and a delete button;
 * otherwise it shows an error message and only a dismiss button.
 */
package app.contacts.dialog;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.selratia.base.R;
import com.selratia.base.api.model.Account2;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.ui.voice.KeyboardHidingClickListener;

import cursors.SafeCursor;
import cursors.SortOrder;
import query.QueryBuilder;
import query.SelectionBuilder;

import java.util.Objects;

public class DeleteContactDialogFragment extends RequestCodeDialogFragment {

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // A one-element array, so the looked-up id can serve directly as selection arguments
        // below.
        final Long[] entityIds = new Long[1];
        {
            final QueryBuilder queryBuilder = new QueryBuilder(ProviderContract.ContactUris.TABLE_URI);
            queryBuilder.select("id");

            // The registry turns the URI argument into the local "_id" used in this lookup.
            final Long[] localIds = {ProviderTables.modelRegistry.getId((Uri) getArguments().getParcelable("contact_delete_uri"), Account2.class)};
            queryBuilder.selection.where("_id=?", localIds);

            // Throws NullPointerException when the lookup yields no id.
            entityIds[0] = Objects.requireNonNull((Long) (queryBuilder.query(getActivity()))
                    .readFirst(new SortOrder("id", 2)));
        }

        final boolean isDeleteAllowed;
        {
            final QueryBuilder queryBuilder = new QueryBuilder(ProviderContract.BookingInsertUri.CONTENT_URI);
            queryBuilder.select("id");

            final SelectionBuilder selection = queryBuilder.selection;
            // The numbered "?1" lets one bound id match either column.
            selection.where("deal_account_id=?1 OR root_entity_id=?1", entityIds);
            selection.where("deleted_flag=?2", new Integer[]{0});

            final SafeCursor cursor = queryBuilder.query(getActivity());
            // Deleting is allowed only when this query returns no rows.
            isDeleteAllowed = cursor.getCount() == 0;
            cursor.close();
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(isDeleteAllowed ? R.string.dialog_contact_delete_prompt : R.string.dialog_contact_delete_error);

        {
            final int negativeResId = isDeleteAllowed ? R.string.delete_contact_dialog_negative_btn_when_allowed : R.string.delete_contact_dialog_negative_btn_when_forbidden;
            builder.setNegativeButton(negativeResId, new KeyboardHidingClickListener(1));
        }

        if (isDeleteAllowed) {
            // The click listener reports with the "request_code" argument, not the inherited
            // requestCode field.
            builder.setPositiveButton(R.string.delete_contact_dialog_positive_btn, new DeleteContactClickListener(this, getArguments().getInt("request_code")));
        }

        return builder.create();
    }
}
