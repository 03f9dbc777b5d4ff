/*
 * Shows an OK/Cancel confirmation dialog aimed at a fragment. The Money value travels in the
 * dialog's result intent under NEW_VALUE_EXTRA. The fixed request code comes from
 * ConfirmationDialogRequestId. The dialog is tagged REQUEST_SET_SCOPE in the fragment's manager.
 */
package app.shared;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.selratia.base.ui.ConfirmationDialogFragment;
import com.selratia.base.ui.bookings.common.Money;

import kotlin.jvm.internal.Intrinsics;

import rx.subjects.BehaviorSubject;

import text.StringBuilderHelper;

public final class MoneyConfirmationLauncher {
    public final Fragment fragment;
    public final BehaviorSubject<Money> moneySubject;
    /**
     * Supplies the request code every dialog from this launcher is created with.
     */
    public final ConfirmationDialogRequestId requestIds;

    /**
     * Value wrapper for a request code; equality and hash depend only on requestId.
     */
    public static final class ConfirmationDialogRequestId {

        public final int requestId;

        public ConfirmationDialogRequestId(int requestId) {
            this.requestId = requestId;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return (obj instanceof ConfirmationDialogRequestId) && this.requestId == ((ConfirmationDialogRequestId) obj).requestId;
        }

        @Override
        public final int hashCode() {
            return Integer.hashCode(this.requestId);
        }

        @Override
        public final String toString() {
            return StringBuilderHelper.build(new StringBuilder("ConfirmationDialogRequestId(requestId="), this.requestId, ')');
        }
    }

    public MoneyConfirmationLauncher(Fragment fragment, ConfirmationDialogRequestId confirmationDialogRequestId) {
        this.fragment = fragment;
        this.requestIds = confirmationDialogRequestId;
        this.moneySubject = BehaviorSubject.create();
    }

    public final void showConfirmation(Money money, String title, String message) {
        // The buttons use the platform OK and Cancel labels.
        ConfirmationDialogFragment.DialogSpec dialogSpec = new ConfirmationDialogFragment.DialogSpec(null, title, null, message, android.R.string.ok, android.R.string.cancel);
        // The amount rides in the intent handed to the dialog, so it is available again with the
        // dialog's result.
        Intent newValueIntent = new Intent().putExtra("NEW_VALUE_EXTRA", money);
        Intrinsics.checkNotNullExpressionValue(newValueIntent, "putExtra(...)");
        ConfirmationDialogRequestId confirmationDialogRequestId = this.requestIds;
        Fragment fragment = this.fragment;
        // requireFragmentManager throws IllegalStateException when the fragment has no manager, so
        // call this only while the fragment is attached.
        ConfirmationDialogFragment.ConfirmationDialogFactory.newInstanceForTargetFragment(dialogSpec, fragment, confirmationDialogRequestId.requestId, newValueIntent).show(fragment.requireFragmentManager(), "REQUEST_SET_SCOPE");
    }
}
