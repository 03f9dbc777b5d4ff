/*
 * Dialog fragment that edits a price variation as a markup or a discount with two decimals.
 * onCreateDialog reads the current variation and the optional caps from the arguments, checks the
 * radio button that matches the sign, and fills in the absolute value. The positive button gets
 * its listener in onShow. validateAndSubmit parses and checks the value, then sends the signed
 * result to the target fragment through onActivityResult and dismisses.
 */
package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;

import app.contacts.dialog.RequestCodeDialogFragment;
import app.list.items.ViewClickListener;
import com.selratia.base.R;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class VariationDialogFragment extends RequestCodeDialogFragment {

    /**
     * Serves as the argument key for the current variation and as the result extra key for the new
     * one. A negative value means a discount.
     */
    public static final String BUNDLE_KEY_VARIATION = "variation";
    /**
     * Optional caps, one for each side; a missing or null cap turns off that side's check.
     */
    public static final String BUNDLE_KEY_MAX_DISCOUNT = "max_discount";
    public static final String BUNDLE_KEY_MAX_MARKUP = "max_markup";

    public EditText valueEdit;
    public RadioButton markupButton;
    public RadioButton discountButton;

    /**
     * Read in onCreateDialog and checked against the entered value in validateAndSubmit.
     */
    public Long maxDiscount;
    public Long maxMarkup;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_edit_product_variation, null);
        valueEdit = (EditText) v.findViewById(R.id.product_variation_value);
        markupButton = (RadioButton) v.findViewById(R.id.product_variation_markup);
        discountButton = (RadioButton) v.findViewById(R.id.product_variation_discount);

        BigDecimal variation = (BigDecimal) getArguments().getSerializable(BUNDLE_KEY_VARIATION);
        maxDiscount = (Long) getArguments().getSerializable(BUNDLE_KEY_MAX_DISCOUNT);
        maxMarkup = (Long) getArguments().getSerializable(BUNDLE_KEY_MAX_MARKUP);

        // A zero or missing variation starts as a markup.
        if (variation != null && variation.signum() < 0) {
            discountButton.setChecked(true);
        } else {
            markupButton.setChecked(true);
        }
        if (variation != null) {
            // Only the magnitude is shown. For example, -12.345 checks discount and shows 12.35,
            // rounded HALF_UP.
            valueEdit.setText(variation.abs().setScale(2, RoundingMode.HALF_UP).toPlainString());
        }
        valueEdit.requestFocus();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setNegativeButton(R.string.cancel, null);
        // The listener is null here. The click listener set in onShow replaces the AlertDialog's
        // default close-on-click behavior.
        builder.setPositiveButton(android.R.string.ok, null);
        builder.setTitle(R.string.product_set_variation_label);
        builder.setView(v);

        final AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ViewClickListener(24, VariationDialogFragment.this));
            }
        });
        // Requests the soft keyboard together with the dialog, since the value field already has
        // focus.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        return dialog;
    }

    public final void validateAndSubmit() {
        String valueString = valueEdit.getText().toString();
        BigDecimal value;
        try {
            // Empty input counts as zero, and a comma is read as the decimal point. For example,
            // "5,555" becomes 5.555 and rounds to 5.56.
            value = TextUtils.isEmpty(valueString) ? BigDecimal.ZERO
                    : new BigDecimal(valueString.replace(',', '.')).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            // Text that cannot be parsed returns at once, leaving the dialog open with no error
            // set.
            return;
        }

        boolean discount = discountButton.isChecked();
        Long max = discount ? maxDiscount : maxMarkup;
        // The cap is compared against the value before its sign is applied. For example, with
        // maxDiscount 20, a discount of 20.01 is rejected and 20.00 passes.
        if (max != null && value.compareTo(BigDecimal.valueOf(max)) > 0) {
            // The chosen message takes the cap as its format argument.
            valueEdit.setError(getString(discount ? R.string.validation_variation_discount_over_max
                    : R.string.validation_variation_markup_over_max, max));
            return;
        }

        // The result can only go to a target fragment; without one, this throws before anything is
        // sent or dismissed.
        if (getTargetFragment() == null) {
            throw new IllegalStateException(getClass().getSimpleName() + " is supposed to be used from Fragment.");
        }
        // A discount goes back negative, the same sign rule onCreateDialog uses when it reads the
        // variation.
        BigDecimal variation = discount ? value.negate() : value;
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, new Intent().putExtra(BUNDLE_KEY_VARIATION, variation));
        dismiss();
    }
}
