/*
 * Edits a whole-number discount and returns it to the target fragment. The DISCOUNT argument must
 * be a BigDecimal, and it is shown without its fraction. The IME Done action runs
 * validateAndSubmit, which accepts values up to 100 and otherwise shows an error on the field. The
 * dialog's own buttons have null listeners, and the dialog gets a DialogShowListener when it is
 * shown.
 */
package app.contacts.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.selratia.base.R;

import android.text.TextUtils;
import dialogs.DialogShowListener;

import java.math.BigDecimal;

public class ProductsDiscountDialogFragment extends RequestCodeDialogFragment implements TextView.OnEditorActionListener {

    public static final String BUNDLE_KEY_SELECTED_DISCOUNT = "DISCOUNT";

    public EditText discountEdit;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater li = LayoutInflater.from(getActivity());
        View v = li.inflate(R.layout.fragment_edit_products_discount, null);
        // Kept as a field because validateAndSubmit reads it later.
        discountEdit = (EditText) v.findViewById(R.id.products_discount);

        // A missing DISCOUNT argument leaves this null, so the next line throws.
        BigDecimal sellingPrice = (BigDecimal) getArguments().getSerializable(BUNDLE_KEY_SELECTED_DISCOUNT);
        // toBigInteger drops the fraction, so 12.75 is shown as "12".
        discountEdit.setText(String.valueOf(sellingPrice.toBigInteger().longValue()));

        discountEdit.requestFocus();
        discountEdit.setOnEditorActionListener(this);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setNegativeButton(R.string.cancel, null);
        builder.setPositiveButton(R.string.button_message_ok, null);
        builder.setTitle(R.string.products_discount_dialog_title);
        builder.setView(v);

        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogShowListener(this, dialog, 4));
        // Opens the soft keyboard together with the dialog.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        return dialog;
    }

    public final void validateAndSubmit() {
        Editable priceEditable = discountEdit.getText();
        String priceString = priceEditable.toString();

        // Empty text counts as 0. Text that parseLong rejects, such as "5.5", throws
        // NumberFormatException.
        long discountLong = TextUtils.isEmpty(priceString) ? 0 : Long.parseLong(priceString);
        BigDecimal discount = BigDecimal.valueOf(discountLong);

        // The limit includes 100: 100 is sent, while 101 sets the error and leaves the dialog
        // open.
        if (discount.compareTo(BigDecimal.valueOf(100)) <= 0) {
            if (getTargetFragment() != null) {
                // Returns the value under the same DISCOUNT key, as a BigDecimal.
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, new Intent().putExtra(BUNDLE_KEY_SELECTED_DISCOUNT, discount));
            } else {
                // Without a target fragment the result has nowhere to go, so this throws instead
                // of dismissing.
                throw new IllegalStateException("EditProductsDiscountDialogFragment is supposed to be used from Fragment.");
            }

            // Dismisses only after the result has been delivered.
            dismiss();
        } else {
            discountEdit.setError(getString(R.string.validation_error_discount_over_100));
        }
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (EditorInfo.IME_ACTION_DONE == actionId) {
            validateAndSubmit();
            // Returning true consumes Done, so the keyboard's default handling does not also run.
            return true;
        } else {
            return false;
        }
    }
}
