package dialogs;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.contacts.dialog.ProductsDiscountDialogFragment;
import app.contacts.dialog.SellingPriceDialogFragment;

/**
 * Show listener shared by several dialogs; kind picks the dialog: 2 for the selling price, 4 for
 * the products discount. Their positive button is wired here, once the dialog shows, so that a
 * rejected value keeps the dialog open.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final int kind;
    public final Object target;
    public final AlertDialog dialog;

    public DialogShowListener(Object target, AlertDialog dialog, int kind) {
        this.kind = kind;
        this.target = target;
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        switch (kind) {
            case 2:
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> ((SellingPriceDialogFragment) target).validateAndSubmit());
                break;
            case 4:
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> ((ProductsDiscountDialogFragment) target).validateAndSubmit());
                break;
            case 6:
                // The name dialog closes itself once a valid name is submitted.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> ((EditTemplateNameDialog) target).trySubmit());
                break;
        }
    }
}
