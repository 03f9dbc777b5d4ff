/*
 * Opens the visit picker dialog and exposes the dispatcher's subject as the result stream.
 * showDialog creates and shows a new TalvaVioPickerDialog on each call, while getResultStream
 * reads from the shared SubjectHolder rather than from any dialog instance.
 */
package app.visits.outcome;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.selratia.base.ui.things.lead.conversion.OutcomeFinder;
import com.zendesk.toolkit.android.signin.FragmentsKt;
import kotlin.jvm.internal.Intrinsics;
import app.state.SubjectHolder;
import rx.Observable;

public final class VisitDialogPresenter implements VisitPicker {

    public final SubjectHolder dispatcher;

    public final FragmentManager fragmentManager;

    public VisitDialogPresenter(SubjectHolder dispatcher, FragmentManager fragmentManager) {
        Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
        this.dispatcher = dispatcher;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void showDialog(Long selectedId) {
        DialogFragment talvaVioPickerDialog = new TalvaVioPickerDialog();
        // The selected id, which may be null, goes into the dialog's arguments through
        // OutcomeFinder before the dialog is shown.
        FragmentsKt.withArgs(talvaVioPickerDialog, new OutcomeFinder(selectedId, 1));
        // The fixed tag lets the fragment manager find this dialog by name later.
        talvaVioPickerDialog.show(fragmentManager, "VISIT_DIALOG_FRAGMENT");
    }

    @Override // app.visits.outcome.VisitPicker
    public final Observable getResultStream() {
        return dispatcher.subject;
    }
}
