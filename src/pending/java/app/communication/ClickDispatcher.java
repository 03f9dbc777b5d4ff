/*
 * Handles a click on one AppointmentView row: depending on kind it either opens a dialog over the
 * view's values, or creates a lead or contact record from them and closes the activity.
 */
package app.communication;

import android.os.Bundle;
import android.view.View;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.handlers.ValueMapper;

import java.util.HashMap;
import java.util.Map;

// Click listener for AppointmentView.ContextItemRow; kind selects the action.
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * 0 opens the data dialog, 1 creates a LEAD record, and any other value creates a CONTACT
     * record.
     */
    public final int kind;
    public final AppointmentView.ContextItemRow owner;

    public ClickDispatcher(final AppointmentView.ContextItemRow owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        switch (kind) {
            case 0: {
                final AppointmentView fragment = owner.outer;
                final Map values = fragment.values;
                final DataDialogFragment dialog = new DataDialogFragment();
                final Bundle bundle = new Bundle();
                // Storing a HashMap copy puts a Serializable snapshot in the bundle that later
                // edits to values do not change.
                bundle.putSerializable("data", new HashMap<>(values));
                dialog.setArguments(bundle);
                dialog.callback = new ValueMapper(1);
                dialog.showDialog(fragment.getFragmentManager(), "tag");
                return;
            }
            case 1: {
                final AppointmentView fragment = owner.outer;
                fragment.recordCreator.create(ProviderContract.Records.Type.LEAD, fragment.values);
                // finish is called after create, so the record request is issued before the screen
                // closes.
                fragment.getActivity().finish();
                return;
            }
            default: {
                final AppointmentView fragment = owner.outer;
                fragment.recordCreator.create(ProviderContract.Records.Type.CONTACT, fragment.values);
                fragment.getActivity().finish();
                return;
            }
        }
    }
}
