package app.products.confirmation;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.selratia.base.R;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.confirmation.ConfirmationPresenter;

import app.filtering.DismissListener;

import id.BaseViewComponent;

import id.ViewLifecycle;

/**
 * Shows a discard-changes dialog and reports the user's choice through the presenter's events
 * stream.
 */
public final class ConfirmationDialogPresenter extends BaseViewComponent implements ConfirmationPresenter, ViewLifecycle {
    public final ConfirmationConfigProvider configProvider;
    public AlertDialog dialog;

    @Override
    public final void onBind() {
    }

    @Override
    public final void onUnbind() {
    }

    @Override
    public final void render(Object obj) {
        // View data is Unit; the cast fails on any other type.
        Intrinsics.checkNotNullParameter((Unit) obj, "viewData");
    }

    public ConfirmationDialogPresenter(ConfirmationConfigProvider confirmationConfigProvider) {
        this.configProvider = confirmationConfigProvider;
    }

    @Override
    public final void onDestroyView() {
        // Read once into a local so the null check and dismiss act on the same reference.
        Dialog current = this.dialog;
        if (current != null) {
            // The dismiss listener reports a Confirm, so it is cleared first: the Thing, and its
            // subscription, outlive a rotation.
            current.setOnDismissListener(null);
            current.dismiss();
        }
    }

    @Override
    public final rx.Observable<app.confirmation.ConfirmationAction> actions() {
        return getEvents();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.confirmation_layout;
    }

    @Override
    public final void bindViews(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        Context context = viewGroup.getContext();
        // The config result is unused; message and button texts below are fixed resources.
        this.configProvider.getConfig();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setPositiveButton(R.string.ok, new ConfirmationButtonListener(this, 0));
        builder.setNegativeButton(R.string.cancel, new ConfirmationButtonListener(this, 1));
        builder.setMessage(R.string.disard_changes);
        // Dismissal is reported through DismissListener as well as the buttons, so dismissing by
        // other means also produces an event.
        builder.setOnDismissListener(new DismissListener(1, this));
        // show() both builds and displays the dialog; the reference is kept so onDestroyView can
        // dismiss it.
        this.dialog = builder.show();
    }
}
