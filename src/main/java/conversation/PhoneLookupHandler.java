/*
 * Reacts to each phone number lookup result for PhoneNumberPickerFragment: a result not yet
 * consumed is stored as the picker's pendingLookup and then handled by count. No numbers shows a
 * confirmation dialog, one number opens a new conversation at once, and several show a chooser.
 * The dialogs report back to the picker's onActivityResult with request codes 1 and 0.
 */
package conversation;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.selratia.base.R;
import com.selratia.base.ui.ConfirmationDialogFragment;
import com.selratia.base.ui.texting.NewConversationActivity;
import com.google.common.collect.Iterators;

import app.contacts.dialog.SingleChoiceDialogFragment;
import app.once.SingleUseGuard;

import java.util.List;

public final class PhoneLookupHandler extends Lambda implements Function1 {

    public final PhoneNumberPickerFragment picker;

    public PhoneLookupHandler(PhoneNumberPickerFragment picker) {
        super(1);
        this.picker = picker;
    }

    @Override
    public final Object invoke(Object p1) {
        CallableNumbersData pendingLookup;
        SingleUseGuard<?> localSingleUseGuard = (SingleUseGuard) p1;

        // getAndSet marks the guard consumed atomically, so a redelivered value is ignored rather
        // than opening a second dialog or conversation.
        boolean getAndSet = localSingleUseGuard.consumed.getAndSet(true);
        if (!getAndSet) {
            pendingLookup = localSingleUseGuard.delegate;
        } else {
            pendingLookup = null;
        }
        if (pendingLookup != null) {
            // Stored before any dialog, so onActivityResult can map the user's answer back to this
            // lookup's URI and numbers.
            this.picker.pendingLookup = pendingLookup;
            List<String> phoneNumbers = pendingLookup.phoneNumbers;
            switch (phoneNumbers.size()) {
                case 0:
                    // Targets request code 1 on the picker, whose handler then opens the record
                    // for editing to add a number.
                    Integer title = R.string.no_phone_number_found_dialog_title;
                    Integer message = R.string.no_phone_number_found_dialog_message;
                    ConfirmationDialogFragment dialog = ConfirmationDialogFragment.ConfirmationDialogFactory
                            .newInstanceForTargetFragment(new ConfirmationDialogFragment.DialogSpec(title, null,
                                    message, null, android.R.string.ok, android.R.string.cancel), this.picker, 1, null);
                    FragmentManager parentFragmentManager = this.picker.getParentFragmentManager();
                    dialog.show(parentFragmentManager, ConfirmationDialogFragment.class.getName());
                    break;
                case 1:
                    String entityNumber = (String) Iterators.getOnlyElement(((Iterable<? extends String>) phoneNumbers).iterator());
                    this.picker.startActivity(NewConversationActivity.createIntent
                            (pendingLookup.uri, entityNumber));
                    break;
                default:
                    // Request code 0 makes the picker read the chosen index from the "which"
                    // extra; for example, picking the second of three numbers yields
                    // phoneNumbers.get(1).
                    Fragment dialog2 = SingleChoiceDialogFragment.newInstance
                            (this.picker.getString(R.string.pick_phone_number), phoneNumbers);
                    dialog2.setTargetFragment(this.picker, 0);

                    FragmentManager manager = this.picker.getParentFragmentManager();
                    final Class<?> cls = SingleChoiceDialogFragment.class;
                    final String name = cls.getName();
                    FragmentTransaction transaction = manager.beginTransaction();
                    transaction.add(dialog2, name);
                    // commitAllowingStateLoss lets the chooser be added even after the picker's
                    // state was saved, instead of throwing.
                    transaction.commitAllowingStateLoss();
                    break;
            }
        }
        return Unit.INSTANCE;
    }
}
