/*
 * Chooses the next dialog for the owning fragment from each phoneNumbers value of the view model.
 * The value is a SingleUseGuard, and only the first invocation for a given guard gets its
 * CallableNumbersData; later ones do nothing. The data is stored in the fragment's pendingResult
 * before any dialog opens, so onActivityResult can read it when the dialog answers.
 */
package zenvelio;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.selratia.base.R;
import com.selratia.base.ui.ConfirmationDialogFragment;

import conversation.CallableNumbersData;

import app.contacts.dialog.SingleChoiceDialogFragment;

import kotlin.jvm.internal.Lambda;

import app.once.SingleUseGuard;

import java.util.List;

public final class PhoneNumberLookup extends Lambda implements Function1 {

    public final PhoneNumberFragment owner;

    public PhoneNumberLookup(final PhoneNumberFragment fragment) {
        super(1);
        owner = fragment;
    }

    @Override
    public final Object invoke(final Object o) {
        final SingleUseGuard singleUseGuard = (SingleUseGuard)o;

        CallableNumbersData call = null;
        // getAndSet consumes the guard atomically, so the same value delivered again, for example
        // to a re-registered observer, yields null and shows nothing.
        if (!singleUseGuard.consumed.getAndSet(true)) {
            call = singleUseGuard.delegate;
        }

        if (call != null) {
            final PhoneNumberFragment owner = this.owner;
            owner.pendingResult = call;

            final List<String> phones = call.phoneNumbers;
            final int size = phones.size();
            // Branches on the count: zero opens the no-number confirmation, one goes straight to
            // the actions dialog, and more open a chooser.
            if (size != 0) {
                if (size != 1) {
                    final Fragment newInstance = SingleChoiceDialogFragment.newInstance(
                            owner.getString(R.string.pick_phone_number),
                            phones
                    );
                    // Target request code 0 routes the chosen index back to case 0 of the
                    // fragment's onActivityResult.
                    newInstance.setTargetFragment(owner, 0);
                    final FragmentManager parentFragmentManager = owner.getParentFragmentManager();
                    final String name = SingleChoiceDialogFragment.class.getName();
                    final androidx.fragment.app.FragmentTransaction transaction = parentFragmentManager.beginTransaction();
                    transaction.add(newInstance, name);
                    // Allowing state loss avoids an exception when state is already saved, at the
                    // cost that the dialog may not be restored.
                    transaction.commitAllowingStateLoss();
                } else {
                    final String phone = CollectionsKt.first(phones);
                    owner.showPhoneNumberActions(call.uri, phone);
                }
            } else {
                // Request code 1 targets the fragment, whose onActivityResult opens the contact
                // editor when the user confirms.
                final ConfirmationDialogFragment dialog = ConfirmationDialogFragment.ConfirmationDialogFactory.newInstanceForTargetFragment(
                        new ConfirmationDialogFragment.DialogSpec(
                                Integer.valueOf(R.string.no_phone_number_found_dialog_title),
                                null,
                                Integer.valueOf(R.string.no_phone_number_found_dialog_message),
                                null,
                                android.R.string.ok,
                                android.R.string.cancel
                        ),
                        owner,
                        1,
                        null);
                final FragmentManager parentFragmentManager = owner.getParentFragmentManager();
                dialog.show(parentFragmentManager, ConfirmationDialogFragment.class.getName());
            }
        }
        return Unit.INSTANCE;
    }
}
