/*
 * Edits a price and returns it to the target fragment once it passes the bound checks. The
 * arguments carry the current price as a BigDecimal, the currency code, and optional maximum and
 * minimum prices. The IME Done action runs validateAndSubmit. It parses the text, rounds it to two
 * decimal places and compares it with whichever bounds are set. A valid price goes back with
 * RESULT_OK and the dialog closes. Otherwise the field shows an error naming the bounds, formatted
 * for the currency.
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
import com.selratia.base.util.CurrencyFormats;
import com.selratia.base.util.DecimalInputHelper;
import com.selratia.base.util.LocalizedNumberFormatter;

import android.text.TextUtils;
import com.google.common.base.MoreObjects;
import dialogs.DialogShowListener;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.Format;
import java.text.NumberFormat;

public class SellingPriceDialogFragment extends RequestCodeDialogFragment implements TextView.OnEditorActionListener {

    public EditText priceEdit;
    public DecimalInputHelper priceFormatter;

    /**
     * A null bound means no limit on that side.
     */
    public BigDecimal maxPrice;
    public BigDecimal minPrice;
    public String currency;

    public static final String BUNDLE_KEY_SELECTED_PRICE = "selling_price";
    public static final String BUNDLE_KEY_SELECTED_CURRENCY = "currency";
    public static final String BUNDLE_KEY_MAX_PRICE = "max_price";
    public static final String BUNDLE_KEY_MIN_PRICE = "min_price";

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater li = LayoutInflater.from(getActivity());
        View v = li.inflate(R.layout.fragment_edit_product_selling_price, null);
        priceEdit = (EditText) v.findViewById(R.id.product_selling_price);
        priceFormatter = DecimalInputHelper.attach(priceEdit);

        BigDecimal sellingPrice = (BigDecimal) getArguments().getSerializable(BUNDLE_KEY_SELECTED_PRICE);
        // Prefills with the helper's own formatter, so the starting text matches how input is
        // formatted.
        String formattedPrice = priceFormatter.formatter.format(sellingPrice);
        priceFormatter.editText.setText(formattedPrice);

        priceEdit.requestFocus();
        priceEdit.setOnEditorActionListener(this);

        // Read here, before the user can submit, because validateAndSubmit needs the currency and
        // bounds.
        currency = (String) getArguments().getSerializable(BUNDLE_KEY_SELECTED_CURRENCY);
        maxPrice = (BigDecimal) getArguments().getSerializable(BUNDLE_KEY_MAX_PRICE);
        minPrice = (BigDecimal) getArguments().getSerializable(BUNDLE_KEY_MIN_PRICE);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setNegativeButton(R.string.cancel, null);
        builder.setPositiveButton(R.string.button_message_ok, null);
        builder.setTitle(R.string.product_selling_price_dialog_title);
        builder.setView(v);

        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogShowListener(this, dialog, 2));
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        return dialog;
    }

    public final void validateAndSubmit() {
        Editable priceEditable = priceFormatter.editText.getText();
        String priceString = priceEditable.toString();

        // A comma becomes a dot before parsing, so "12,345" becomes 12.345, which rounds half up
        // to 12.35. Empty text falls back to ZERO, and the outer setScale turns that into 0.00.
        // Text that BigDecimal cannot parse throws NumberFormatException.
        BigDecimal price = MoreObjects.firstNonNull(TextUtils.isEmpty(priceString) ? null
                : new BigDecimal(priceString.replace(',', '.')).setScale(2, RoundingMode.HALF_UP), BigDecimal.ZERO)
                .setScale(2, BigDecimal.ROUND_HALF_UP);

        // Both bounds are inclusive: with a maximum of 100.00, 100.00 passes and 100.01 fails.
        boolean isMax = maxPrice != null && (price.compareTo(maxPrice) > 0);
        boolean isMin = minPrice != null && (price.compareTo(minPrice) < 0);

        boolean validated = !(isMax || isMin);

        if (validated) {
            if (getTargetFragment() != null) {
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, new Intent().putExtra(BUNDLE_KEY_SELECTED_PRICE, price));
            } else {
                // Without a target fragment the result has nowhere to go, so this throws.
                throw new IllegalStateException(getClass().getSimpleName() + " is supposed to be used from Fragment.");
            }

            // Dismisses only after the result has been delivered.
            dismiss();
        } else {
            // One currency formatter is used for both bounds in the message.
            LocalizedNumberFormatter format = CurrencyFormats.currencyFormat(currency);
            Format minFormat = (NumberFormat) format.formatter;
            String error = null;
            // The message depends on which bounds are set; for example, a minimum of 5 alone gives
            // the "greater than" text. This branch runs only when a bound failed, so at least one
            // bound is non-null and error is always set.
            if (this.minPrice != null && this.maxPrice != null) {
                error = getString(R.string.validation_selling_price_between, minFormat.format(this.minPrice), minFormat.format(this.maxPrice));
            } else if (this.minPrice != null) {
                error = getString(R.string.validation_selling_price_greater_than, minFormat.format(this.minPrice));
            } else if (this.maxPrice != null) {
                error = getString(R.string.validation_selling_price_less_than, minFormat.format(this.maxPrice));
            }
            // Shows the error and leaves the dialog open for another try.
            priceEdit.setError(error);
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
